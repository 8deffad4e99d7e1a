/*
 * Collects many small callback and factory implementations behind one class, with static helpers
 * in its companion. Those helpers turn ALPN protocols into a name list or a length-prefixed byte
 * array, build fixed default settings, convert strings and files to paths, and build or parse the
 * code-to-subcodes maps used for a FacebookRequestErrorClassification. `sendCrashReports` loads
 * stored reports, keeps the valid ones, sorts them and sends at most five. Outside `toString`,
 * instance behaviour ignores `kind`. The two synchronized getters fill static fields lazily, so
 * the first call builds the object and later calls reuse it.
 */
package app.support2

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import broadcast.LocalBroadcaster
import buffer.FilePath
import buffer.SegmentBuffer
import bytes.ByteBuffers
import codec.Options
import codec.ResourceEncoder
import com.facebook.appevents.o_2
import com.facebook.f0_2
import com.facebook.g0_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.m0_2
import com.facebook.internal.o0_2
import com.facebook.s_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import common.ErrorCallback
import common.ObjectFactory
import crash.ReportLoader
import crash.ReportsCallback
import decode.DecodeCallbacks
import events.EventConsumer
import gif.AnimatedDrawable
import gif.FrameLoader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import kotlin.math.min
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import loader.StreamLoader
import loader.UrlModel
import media.MediaKind
import org.json.JSONArray
import org.json.JSONObject
import paths.PathCodec
import pool.BitmapRecycler
import protocol.AlpnProtocol
import report.ReportSink
import resource.ResourceHolder
import session.SessionLimits
import settings.AppSettings
import settings.FeatureFlags
import settings.SettingsParser
import shape.OutlineShape
import shape.RectOutline
import shape.ShapeOutline
import sorting.ReportOrder
import timing.TimeProvider
import trace.StackTraceTrimmer
import units.Density
import units.Direction
import video.RetrieverInitializer

/** Shared implementation of several small callbacks; [kind] tells which one an instance stands for. */
class SupportUtils(val kind: Int) : DecodeCallbacks, LoaderFactory, EventConsumer, ErrorCallback, ObjectFactory,
    Continuation<Any?, Any?>, OutlineShape, ResourceEncoder, RetrieverInitializer, StackTraceTrimmer,
    SettingsParser, ReportSink {

    /**
     * The application is not used; instances made this way have `kind` 0.
     */
    constructor(application: Application) : this(0)

    companion object {

        /** Names of the given protocols, leaving out HTTP_1_0. */
        @JvmStatic
        fun alpnProtocolNames(protocols: List<AlpnProtocol>): ArrayList<String> {
            // The filter keeps the order of the input list, so the names come out in caller order.
            val supported = protocols.filter { it != AlpnProtocol.HTTP_1_0 }
            // The list is sized to the filtered count, so adding the names never grows it.
            val names = ArrayList<String>(supported.size)
            for (protocol in supported) {
                names.add(protocol.protocolName)
            }
            return names
        }

        /** Every protocol name preceded by its length as a single byte. */
        @JvmStatic
        fun concatLengthPrefixed(protocols: List<AlpnProtocol>): ByteArray {
            // The names are written in the order of `alpnProtocolNames`. For example, a
            // 2-character name becomes the byte 2 followed by its 2 UTF-8 bytes. The prefix is the
            // character count, which equals the written byte count for ASCII names.
            val result = SegmentBuffer()
            for (name in alpnProtocolNames(protocols)) {
                result.writeByte(name.length)
                result.writeUtf8(name)
            }
            // All written bytes are read back, leaving the buffer empty.
            return result.readByteArray(result.size)
        }

        /** Fixed settings that expire one hour from now. */
        @JvmStatic
        fun defaultSettings(currentTime: TimeProvider): AppSettings {
            val sessionLimits = SessionLimits(8)
            val featureFlags = FeatureFlags(true, false, false)
            // 3600000 ms is 60 × 60 × 1000, which is one hour after the system clock reading. The
            // `currentTime` argument does not take part.
            val expiresAt = System.currentTimeMillis() + 3600000
            return AppSettings(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        /** The kind whose value matches, or PHOTO when none does. */
        @JvmStatic
        fun mediaKindOf(value: String): MediaKind =
            MediaKind.entries.firstOrNull { it.value == value } ?: MediaKind.PHOTO

        // Writes the string as UTF-8 into a fresh buffer and lets `PathCodec` parse it.
        // `normalize` is passed straight through.
        @JvmStatic
        fun toPath(path: String, normalize: Boolean): FilePath {
            val slash = PathCodec.slash
            val sink = SegmentBuffer()
            sink.writeUtf8(path)
            return PathCodec.toPath(sink, normalize)
        }

        // Uses `File.toString()`, which is the file's path string, and never asks for
        // normalization.
        @JvmStatic
        fun fileToPath(file: File): FilePath {
            val separator = FilePath.separator
            return toPath(file.toString(), false)
        }

        // Each code maps to null, the same form `parseErrorItems` gives a code that has no usable
        // subcodes. The classification gets only these two maps; every other argument is null.
        @JvmStatic
        fun buildErrorClassification(): FacebookRequestErrorClassification {
            // An example of the resulting map: {2=null, 4=null, 9=null, 17=null, 341=null}.
            val primaryCodes = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val secondaryCodes = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return FacebookRequestErrorClassification(null, primaryCodes, secondaryCodes, null, null, null)
        }

        // `System.getProperty` returns null when the property is missing, and the comparison is
        // then false.
        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /** Maps each non-zero "code" of the "items" array to its non-zero "subcodes", or null when it has none. */
        @JvmStatic
        fun parseErrorItems(definition: JSONObject): HashMap<Int, Set<Int>?>? {
            // `optJSONArray` yields null when "items" is missing or not an array.
            val items = definition.optJSONArray("items")
            // An empty array also gives null rather than an empty map.
            if (items == null || items.length() == 0) {
                return null
            }
            val result = HashMap<Int, Set<Int>?>()
            for (i in 0 until items.length()) {
                // Entries that are not JSON objects are skipped.
                val item = items.optJSONObject(i) ?: continue
                // `optInt` returns 0 for a missing or non-numeric code, so such entries drop out
                // together with a literal 0.
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                val subcodesArray = item.optJSONArray("subcodes")
                var subcodes: HashSet<Int>? = null
                // A missing or empty "subcodes" array leaves the set null.
                if (subcodesArray != null && subcodesArray.length() > 0) {
                    subcodes = HashSet()
                    for (j in 0 until subcodesArray.length()) {
                        val subcode = subcodesArray.optInt(j)
                        // Zero subcodes are dropped; if every subcode is 0 the result is an empty
                        // set, not null.
                        if (subcode != 0) {
                            subcodes.add(subcode)
                        }
                    }
                }
                // A repeated code overwrites the earlier entry. For example, items
                // [{"code":190,"subcodes":[0,460]},{"code":0}] give {190=[460]}.
                result[code] = subcodes
            }
            return result
        }

        /** Sends at most five valid stored crash reports. */
        @JvmStatic
        fun sendCrashReports() {
            // When `o0_2.S()` is true, nothing is read or sent.
            if (o0_2.S()) {
                return
            }
            // A null directory, or `listFiles` returning null (as `java.io.File` does for a
            // non-directory or I/O error), gives an empty array. The call then sends an empty JSON
            // array.
            val directory = o0_2.H()
            val files: Array<File> = if (directory == null) {
                emptyArray()
            } else {
                directory.listFiles(m0_2(2)) ?: emptyArray()
            }
            val reports = files.map { ReportLoader.load(it) }
            // Invalid reports are dropped before sorting, so the limit below counts only valid
            // ones.
            val validReports = reports.filter { it.isValid() }.sortedWith(ReportOrder(7))
            val reportsJson = JSONArray()
            // With 3 valid reports all 3 are sent; with 9, only the first 5 in sorted order are
            // sent.
            for (i in 0 until min(validReports.size, 5)) {
                reportsJson.put(validReports[i])
            }
            // The callback gets the whole sorted valid list, including reports beyond the five
            // sent.
            o0_2.l0("crash_reports", reportsJson, ReportsCallback(validReports, 1))
        }
    }

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapRecycler) {}

    override fun accept(o: Any?) {}

    /**
     * Only codes 6, 7 and 8 cast the payload. A non-Throwable payload there throws
     * ClassCastException, and all other codes are ignored.
     */
    override fun onEvent(code: Int, payload: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            payload as Throwable?
        }
    }

    /**
     * Direction and density do not affect the outline; only `size` is used.
     */
    override fun createOutline(size: Long, direction: Direction, density: Density): ShapeOutline {
        return RectOutline(o_2.a(0L, size))
    }

    /**
     * Each call returns a new, empty mutable list.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    /**
     * The JSON is ignored, so every parse yields the fixed default settings.
     */
    override fun buildFromJson(currentTime: TimeProvider, json: JSONObject): AppSettings {
        return defaultSettings(currentTime)
    }

    /**
     * Asks the factory for the `UrlModel`-to-`InputStream` loader and wraps it.
     */
    override fun build(factory: MultiLoaderFactory): ModelLoader {
        return StreamLoader(factory.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    /** Keeps the first and the last 512 frames of traces longer than 1024. */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back as the same array.
        if (elements.size <= 1024) {
            return elements
        }
        // For a 1500-frame trace, frames 0–511 and 988–1499 are kept. The middle 476 are dropped,
        // and the result always has exactly 1024 frames.
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    /**
     * `source` must be a `ParcelFileDescriptor`; anything else throws ClassCastException.
     */
    override fun initialize(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun encode(data: Any?, file: File, options: Options): Boolean {
        // Expects a `ResourceHolder` wrapping an `AnimatedDrawable` whose frame loader is a
        // `FrameLoader`. Any other type fails with ClassCastException before the try block.
        val drawable = (data as ResourceHolder).get() as AnimatedDrawable
        var result = false
        try {
            // Only an IOException is turned into false; other exceptions propagate.
            ByteBuffers.toFile((drawable.state.frameLoader as FrameLoader).getBuffer(), file)
            result = true
        } catch (e: IOException) {
            // A failed write is reported through the result.
        }
        return result
    }

    override fun onObtainBounds() {}

    /**
     * The first call builds the classification and stores it in the static field; later calls
     * return that instance.
     */
    fun getErrorClassification(): FacebookRequestErrorClassification {
        synchronized(this) {
            if (FacebookRequestErrorClassification.e == null) {
                FacebookRequestErrorClassification.e = buildErrorClassification()
            }
            return FacebookRequestErrorClassification.e as FacebookRequestErrorClassification
        }
    }

    fun getSharedManager(): g0_2 {
        synchronized(this) {
            if (g0_2.e == null) {
                // The broadcaster is looked up only on the first call, when the static instance is
                // still null.
                val broadcaster = LocalBroadcaster.getInstance(s_2.a())
                g0_2.e = g0_2(broadcaster, f0_2())
            }
            // This throws only if the static field is still null after the build above.
            return g0_2.e ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }
    }

    /**
     * The result is null whether or not the task succeeded, so a failure does not propagate from
     * this continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }

    /**
     * Only `kind` values 14 and 16 have names; all others use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> "RectangleShape"
            16 -> "EmptyConsumer"
            else -> super.toString()
        }
    }
}
