/*
 * Builds ReportData records for ANRs, crashes and feature analyses, stamping each with seconds
 * since the epoch and a JSON file name whose prefix stands for the report type, and rebuilds such
 * records from files by matching those same prefixes. Beside them sit unrelated helpers: e3_2
 * context derivation, value-parameter copying, superclass scope lookup, array and hash utilities,
 * and bitmap routines that draw transformed, find content bounds, mask-crop and center-crop
 * images. The methods keep no shared state; the file-name prefixes written by createAnrReport and
 * createCrashReport are the ones readReport tests for.
 */
package app.report

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.lambda.h0_2
import ad.bridge.e3_2
import com.facebook.internal.o0_2
import com.facebook.s_2
import com.unity3d.services.banners.bridge.FRd.mWeZdpj
import types.y_2
import jn.l_2
import app.iter.e0_2
import app.iter.p_2
import app.iter.q_2
import no.t_2
import app.annotations.h_2
import org.json.JSONArray
import qo.r0
import s0.cjo.rBXls
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import to.n_2
import java.io.File
import kotlin.math.max

object ReportFactory {
	fun createAnrReport(anr: String?, callstack: String?): ReportData {
		val report = ReportData()
		report.type = ReportType.AnrReport

		// The Context comes from s_2.a(); it is used only for the package name and the version
		// lookup.
		val context = s_2.a()

		val packageName = context.packageName
		var appVersion: String? = null
		// A NameNotFoundException is swallowed, so appVersion stays null and the report is still
		// built.
		try {
			val info = context.packageManager.getPackageInfo(packageName, 0)
			if (info != null) {
				appVersion = info.versionName
			}
		} catch (_: PackageManager.NameNotFoundException) {
		}
		report.appVersion = appVersion
		report.message = anr
		report.callstack = callstack
		// Seconds, not milliseconds: 1700000000123 ms becomes 1700000000, giving
		// "anr_log_1700000000.json".
		val currentTimestamp = System.currentTimeMillis() / 1000
		report.timestamp = currentTimestamp
		report.fileName = "anr_log_" + currentTimestamp.toString() + ".json"
		return report
	}

	fun createCrashReport(throwable: Throwable?, reportType: ReportType): ReportData {
		val report = ReportData()
		report.type = reportType

		val context: Context = s_2.a()
		val packageName = context.packageName
		var appVersion: String? = null
		try {
			val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
			if (packageInfo != null) {
				appVersion = packageInfo.versionName
			}
		} catch (_: PackageManager.NameNotFoundException) {
		}
		report.appVersion = appVersion
		// Prefers the cause's text: an exception wrapping an IOException reports the IOException's
		// toString, and one with no cause reports its own.
		report.message = throwable?.let { it.cause?.toString() ?: it.toString() }

		// Flattens the whole cause chain into one JSON array of frame strings, outermost first: A
		// with 3 frames caused by B with 2 frames gives 5 entries.
		val stackTrace: String? = throwable?.let {
			val array = JSONArray()
			var cause: Throwable? = it
			var last: Throwable? = null
			// Stopping when cause === last ends the walk on a throwable whose cause is itself,
			// which would otherwise loop forever.
			while (cause != null && cause !== last) {
				for (element in cause.stackTrace) {
					array.put(element.toString())
				}
				last = cause
				cause = cause.cause
			}
			array.toString()
		}

		report.callstack = stackTrace
		val timestamp = System.currentTimeMillis() / 1000
		report.timestamp = timestamp

		// Log file prefix chosen by the report type's position
		val prefix = when (reportType.ordinal) {
			1 -> "analysis_log_"
			2 -> "anr_log_"
			3 -> "crash_log_"
			4 -> "shield_log_"
			5 -> "thread_check_log_"
			else -> "Unknown"
		}

		report.fileName = prefix + timestamp.toString() + ".json"
		return report
	}

	fun createAnalysisReport(featureNames: JSONArray?): ReportData {
		val report = ReportData()
		report.type = ReportType.Analysis
		val time = System.currentTimeMillis() / 1000
		report.timestamp = time
		report.featureNames = featureNames
		// Unlike the other factories, no app version, message or callstack is set here; only the
		// timestamp, feature names and file name.
		report.fileName = mWeZdpj.ZpzHDMlLkQgVn + time.toString() + ".json"
		return report
	}

	// Bit 2 of the mask drops the container override
	fun deriveContext(context: e3_2, owner: no.f_2, containerOverride: n_2?, mask: Int): e3_2 {
		// The override is a local copy, so clearing it never touches the caller's reference.
		var override = containerOverride
		if ((mask and 2) != 0) {
			override = null
		}
		val lazyQualifiers = ag.b_2.u(jn.j.NONE, u7.o_2(12, context, owner))
		// The casts throw ClassCastException when context.b or context.c is not of the expected
		// type.
		val components = context.b as zo.a_2
		// With an override the resolver is rebuilt by b7.j; otherwise the given context's resolver
		// is reused, so only the lazy qualifiers differ.
		val resolver: zo.e_2 = if (override != null) b7.j(context, owner, override, 0) else context.c as zo.e_2
		return e3_2(components, resolver, lazyQualifiers)
	}

	// Joins the arrays into one
	fun concat(vararg arrays: LongArray): LongArray {
		// Summing as Long keeps the count itself from overflowing; the check below passes only
		// when total survives the toInt round-trip.
		var total = 0L
		for (array in arrays) {
			total += array.size.toLong()
		}
		val size = total.toInt()
		e0_2.g(total, total == size.toLong(), "the total number of elements (%s) in the arrays must fit in an int")
		val result = LongArray(size)
		var position = 0
		for (array in arrays) {
			// Copies each array after the previous one: [1, 2] and [3] give [1, 2, 3]; no arrays
			// give an empty array.
			System.arraycopy(array, 0, result, position, array.size)
			position += array.size
		}
		return result
	}

	fun copyValueParameters(newTypes: List<*>, oldValueParameters: Collection<*>, newOwner: t_2): ArrayList<r0> {
		newTypes.size
		oldValueParameters.size
		// Each pair puts a new type beside an old parameter; the loop reads the type from a and
		// the parameter from b.
		val pairs = kn.o_2.V0(newTypes, oldValueParameters)
		val result = ArrayList<r0>(q_2.R(pairs, 10))
		for (pair in pairs as ArrayList<l_2<*, *>>) {
			val newType = pair.a as y_2
			val oldParameter = pair.b as r0
			val index = oldParameter.f
			val annotations = oldParameter.annotations
			val name = oldParameter.name
			val defaultFlag = oldParameter.F0()
			// A mapped type is produced only when the old parameter has a non-null j; otherwise
			// the copy gets null there.
			val mappedType = if (oldParameter.j != null) sp.d_2.j(newOwner).d().f(newType) else null
			val source = oldParameter.c()
			val firstModifier = oldParameter.h
			val secondModifier = oldParameter.i
			// The copy keeps the old index, annotations, name, flags and source but takes the new
			// owner and new type, with null as the second argument.
			result.add(r0(newOwner, null, index, annotations, name, newType, defaultFlag, firstModifier, secondModifier, mappedType, source))
		}
		return result
	}

	fun withAdditionalAnnotations(context: e3_2, additionalAnnotations: h_2): e3_2 {
		var result = context
		// Empty annotations return the very same context object; otherwise a new one shares its
		// components and resolver.
		if (!additionalAnnotations.isEmpty()) {
			val lazyQualifiers = ag.b_2.u(jn.j.NONE, u7.o_2(13, context, additionalAnnotations))
			val components = context.b as zo.a_2
			val resolver = context.c as zo.e_2
			result = e3_2(components, resolver, lazyQualifiers)
		}
		return result
	}

	fun drawTransformed(bitmap: Bitmap, canvas: Canvas, transform: NorviTraLayerTransformInfo) {
		val width = canvas.width
		val height = canvas.height
		val canvasWidth = width.toFloat()
		val centerX = canvasWidth / 2.0f
		val centerY = height / 2.0f
		// Scales the bitmap to the canvas width: a 540-wide bitmap on a 1080-wide canvas gives
		// fitScale 2.
		val fitScale = canvas.width.toFloat() / bitmap.width
		val matrix = Matrix()
		// Centers the bitmap on the canvas first, so the scale and rotation that follow pivot
		// about its middle.
		matrix.postTranslate(centerX - bitmap.width / 2.0f, centerY - bitmap.height / 2.0f)
		matrix.postScale(transform.scaleX * fitScale, transform.scaleY * fitScale, centerX, centerY)
		val rotation = transform.rotation
		// Mirrored axes flip the rotation direction
		val signedRotation = Math.signum(transform.scaleX) * rotation
		matrix.postRotate(Math.signum(transform.scaleY) * signedRotation, centerX, centerY)
		// height / 2 is integer division on an Int, so an odd canvas height drops half a pixel
		// here.
		matrix.postTranslate(0.0f, height / 2 - bitmap.height * fitScale / 2.0f)
		// Translation is stored in image pixels: a 2160-wide image on a 1080-wide canvas gives
		// 0.5, so translateX 100 moves 50 canvas pixels.
		val imageScale = canvasWidth / transform.imageWidth
		matrix.postTranslate(transform.translateX * imageScale, transform.translateY * imageScale)
		canvas.drawBitmap(bitmap, matrix, null)
	}

	fun isNine(value: Int): Boolean {
		return 9 == value
	}

	// Bounds of the non-transparent pixels as [left, top, width, height]
	fun findContentBounds(bitmap: Bitmap): List<*> {
		return try {
			var right = bitmap.width
			var bottom = bitmap.height
			val pixels = IntArray(bitmap.width * bitmap.height)
			bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
			var left = 0
			leftSearch@ for (x in 0 until bitmap.width) {
				for (y in 0 until bitmap.height) {
					if (pixels[bitmap.width * y + x] != 0) {
						left = x
						break@leftSearch
					}
				}
			}
			var top = 0
			topSearch@ for (y in 0 until bitmap.height) {
				// Each later search starts from the edges already found, skipping columns and rows
				// known to be empty.
				for (x in left until bitmap.width) {
					if (pixels[bitmap.width * y + x] != 0) {
						top = y
						break@topSearch
					}
				}
			}
			rightSearch@ for (x in bitmap.width - 1 downTo left) {
				for (y in bitmap.height - 1 downTo top) {
					if (pixels[bitmap.width * y + x] != 0) {
						right = x + 1
						break@rightSearch
					}
				}
			}
			bottomSearch@ for (y in bitmap.height - 1 downTo top) {
				for (x in bitmap.width - 1 downTo left) {
					if (pixels[bitmap.width * y + x] != 0) {
						bottom = y + 1
						break@bottomSearch
					}
				}
			}
			// Example: a 4x3 bitmap whose only opaque pixels are (1,1) and (2,1) gives left 1, top
			// 1, right 3, bottom 2, so [1, 1, 2, 1].
			p_2.K(arrayOf(left, top, right - left, bottom - top))
		} catch (e: Exception) {
			// On any failure, such as a bitmap too large for the pixel array, the whole bitmap is
			// reported as content.
			p_2.K(arrayOf(0, 0, bitmap.width, bitmap.height))
		}
	}

	fun findSuperclassScope(descriptor: no.e_2): h0_2? {
		sp.d_2.a
		val iterator = descriptor.g().t0().f().iterator()
		var superclass: no.e_2? = null
		// Takes the first supertype that passes neither the ko.h_2.x skip test nor fails both
		// op.d_2.n checks with 1 and 3.
		while (iterator.hasNext()) {
			val supertype = iterator.next() as y_2
			if (ko.h_2.x(supertype)) {
				continue
			}
			val classifier = supertype.t0().e()
			if (op.d_2.n(classifier, 1) || op.d_2.n(classifier, 3)) {
				superclass = classifier as no.e_2
				break
			}
		}
		if (superclass == null) {
			return null
		}
		val scope = superclass.Z()
		val found = scope as? h0_2
		// When the superclass scope is not an h0_2, the search climbs one level and repeats,
		// returning null once no qualifying supertype remains.
		return found ?: findSuperclassScope(superclass)
	}

	fun longHashCode(value: Long): Int {
		// Folds the high 32 bits into the low ones, as Long.hashCode does: 0x1_0000_0001 gives 1
		// xor 1 in the low word, so 0.
		return (value xor (value ushr 32)).toInt()
	}

	fun readReport(file: File): ReportData {
		val report = ReportData()
		val name = file.name
		report.fileName = name
		// Prefixes are tested in this order and the first match wins; a name matching none yields
		// ReportType.Unknown.
		report.type = when {
			nq.o_2.E(name, "crash_log_", false) -> ReportType.CrashReport
			nq.o_2.E(name, "shield_log_", false) -> ReportType.CrashShield
			nq.o_2.E(name, "thread_check_log_", false) -> ReportType.ThreadCheck
			nq.o_2.E(name, "analysis_log_", false) -> ReportType.Analysis
			nq.o_2.E(name, "anr_log_", false) -> ReportType.AnrReport
			else -> ReportType.Unknown
		}
		// Fields are filled only when o0_2.f0 returns JSON; otherwise just the name and type are
		// set and the rest keep their defaults.
		val json = o0_2.f0(name)
		if (json != null) {
			// A missing timestamp reads as 0, and missing strings read as null rather than empty.
			report.timestamp = json.optLong("timestamp", 0L)
			report.appVersion = json.optString("app_version", null)
			report.message = json.optString(rBXls.yWBz, null)
			report.callstack = json.optString("callstack", null)
			report.featureNames = json.optJSONArray("feature_names")
		}
		return report
	}

	fun cropWithMask(bitmap: Bitmap, maskBitmap: Bitmap, bounds: List<Int>?): Bitmap? {
		// When no rectangle comes from bounds, the whole source bitmap is used.
		var rect = qr.l_2.r0(bounds)
		if (rect == null) {
			rect = Rect(0, 0, bitmap.width, bitmap.height)
		}
		val target = Rect(0, 0, rect.width(), rect.height())
		var result: Bitmap?
		try {
			// The output is only as large as the rectangle, so the region is drawn at the origin
			// of the new bitmap.
			result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
			val canvas = Canvas(result)
			val paint = Paint(Paint.ANTI_ALIAS_FLAG)
			canvas.drawBitmap(bitmap, rect, target, paint)
			// Keep only the pixels covered by the mask
			paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
			// The mask is sampled through the same rectangle, so it must share the source's
			// coordinates; any exception returns null instead of a partial bitmap.
			canvas.drawBitmap(maskBitmap, rect, target, paint)
		} catch (e: Exception) {
			result = null
		}
		return result
	}

	// Scales to cover the target size, centers, and recycles the source
	fun centerCrop(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
		val width = bitmap.width
		val height = bitmap.height
		val targetW = targetWidth.toFloat()
		val sourceW = width.toFloat()
		val targetH = targetHeight.toFloat()
		val sourceH = height.toFloat()
		// Taking the larger ratio makes the scaled image cover both target sides: 200x100 into
		// 100x100 gives scale max(0.5, 1) = 1.
		val scale = max(targetW / sourceW, targetH / sourceH)
		val divisor = 2f
		val matrix = Matrix()
		matrix.postScale(scale, scale)
		// The overflow is split evenly: in that example x shifts by (100 - 200) / 2 = -50, cutting
		// 50 pixels off each side.
		matrix.postTranslate((targetW - sourceW * scale) / divisor, (targetH - sourceH * scale) / divisor)
		val config = bitmap.config
		val result = Bitmap.createBitmap(targetWidth, targetHeight, config ?: Bitmap.Config.ARGB_8888)
		Canvas(result).drawBitmap(bitmap, matrix, null)
		// The source is recycled here, so callers must not draw or read it afterwards.
		bitmap.recycle()
		return result
	}

	fun throwIllegalArgument(message: String) {
		// Always throws; code after a call never runs even though the return type is Unit.
		throw IllegalArgumentException(message)
	}
}
