/*
 * Collects static helpers used across the app, composable screen functions, and a small
 * index-stepping base class. The helpers convert between rect types, check colors and paths, read
 * compact time-zone data from a DataInput, encode or crop bitmaps to Base64, and attach
 * saved-state controllers to a lifecycle. Each composable opens a restart group and decides from
 * its change flags whether to skip. Otherwise it emits layout nodes and remembered callbacks, and
 * in every case it ends by storing a restart block on the returned scope. PassportHomeScreen
 * composes the background, top bar and content functions and forwards slices of its own dirty mask
 * to them. The abstract class maps its traversal contract onto two abstract step functions,
 * treating -1 as "no further step".
 */
package app.util2

import accessibility.NodeChecks
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import appsupport.Insets
import appsupport.TrackingEvent
import async.TaskContext
import borders.BorderSpec
import bringintoview.DefaultScrollParent
import bringintoview.ScrollKeys
import bringintoview.ScrollParent
import brushes.Gradients
import cards.CardStyles
import cardui.CardViews
import checks.BooleanChecks
import closures.SwitchLambda
import collectionutil.CollectionSizes
import collectionutil.IterableOps
import collectionutil.ListOps
import collectionutil.MapOps
import collectionutil.SetOps
import commonutil.Helpers
import composeutil.GroupHelper
import composition.Composer
import composition.ComposerConstants
import composition.MutableStateRef
import composition.RuntimeCalls
import composition.RuntimeSentinel
import composition.StateRef
import continuation.ResumeHandle
import contracts.SharedContract
import database.SqlDatabase
import dialogprops.DialogOptions
import errors.Throwables
import exceptionhandling.DiagnosticContextException
import exceptionhandling.HandlerRegistry
import filters.FilterSpec
import flows.StateStream
import fonts.Weight
import functions.Action0
import functions.Action1
import functions.Action2
import geometry.FloatRect
import graphics2.ColorFactory
import graphics2.ColorValue
import groups.ItemGroup
import imageloading.Images
import imaging.Filter
import imaging.FilterGroup
import intgeometry.IntBounds
import java.io.ByteArrayOutputStream
import java.io.DataInput
import java.io.File
import java.io.IOException
import jobs.ExceptionHandler
import keys.KeyCodes
import lambdapool.PairLambda
import lambdas.ComposableLambdas
import lambdasets.DialogContentLambda
import lambdasets.DialogRestartLambda
import lambdasets.GridLambda
import lang.FunctionMarker
import lang.Tuple2
import lang.UnitValue
import layoutpolicy.Arrangements
import layoutpolicy.BoxLayout
import layoutpolicy.ColumnLayout
import layoutpolicy.RowLayout
import layoutpolicy.RowWeights
import lazylist.LazyLists
import logging.Logger
import material.AppBars
import material.Buttons
import material.Surfaces
import material.TopBars
import material.Typography
import material.TypographyLocal
import measure.LayoutBounds
import navigation.NavigatorHandle
import nodeupdate.KeyHashApplier
import overlays.ViewOwner
import passporthome.EffectLambda
import passporthome.HomeLambdas
import passporthome.HomeViewModel
import passporthome.RestartLambda
import premiumbar.ActionsLambda
import premiumbar.AlphaLayerLambda
import premiumbar.DealButtonRestart
import premiumbar.DealContentLambda
import premiumbar.HomeRestart
import premiumbar.PickerRestart
import premiumbar.PremiumButtonRestart
import premiumbar.PremiumLambdas
import premiumbar.ScrollableNodeCollector
import premiumbar.TitleLambda
import premiumbar.TopBarRestart
import resources.UiShortcuts
import restartlambdas.SixArgRestart
import savedstate.StateRegistry
import screens.ImagePickerViewModel
import screens.ListRestart
import screens.PickerResultHandler
import scrollcapture.CaptureCandidate
import semantics2.ScrollRange
import semantics2.SemanticActions
import semantics2.SemanticNode
import semantics2.SemanticProperties
import shapes.Shapes
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentItem
import suspension.SuspendMarker
import textformat.StringBuilders
import textlayout.SkewTransform
import textlayout.TextAlignValue
import textutil.Prefixes
import textutil.Strings
import transitions.TransitionLambda
import traversal.IndexTraversal
import uimodifier.Alignments
import uimodifier.ModifierNode
import uimodifier.ModifierRoot
import uimodifier.UiModifier
import uinode.NodeHandle
import uinode.NodeLookup
import uinode.NodeSetters
import uitools.Dialogs
import uitools.UiHelpers
import vectors.GrowableArray
import widgets.IconButtons
import widgets.Labels
import wrappers.ClickWrapper
import zonefiles.CachedZone
import zonefiles.FixedZone
import zonefiles.PrecalculatedZone
import zones.ZoneRule

/**
 * Shared helpers and Compose entry points for the app.
 */
abstract class AppUtils(@JvmField val variant: Int) : SharedContract, IndexTraversal {

    /**
     * The composables here keep their state only in the composer's remembered slots, so their
     * group starts, ends and remember calls must happen in the same order on every run, or slots
     * would be matched to the wrong values.
     */
    companion object {

        /** Maps a key event action to 2 for down, 1 for up and 0 otherwise. */
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            // Android uses 0 for ACTION_DOWN and 1 for ACTION_UP, so a down event yields 2 and an
            // up event yields 1; any other action, such as ACTION_MULTIPLE, falls through to 0.
            val action = event.action
            var type: Int
            if (action != 0) {
                type = 1
                if (action != 1) {
                    type = 0
                }
            } else {
                type = 2
            }
            return type
        }

        @JvmStatic
        fun handleCoroutineException(context: TaskContext, exception: Throwable) {
            // Every registered handler gets the exception in turn; a handler that throws does not
            // stop the loop, because its failure is reported on the spot and the next handler
            // still runs.
            for (handler in HandlerRegistry.handlers as Collection<ExceptionHandler>) {
                try {
                    handler.handleException(context, exception)
                } catch (handlerError: Throwable) {
                    // When the handler simply rethrew the same exception, it is reported
                    // unchanged; otherwise a wrapper with the handler's error as cause is reported
                    // and the original is attached as suppressed, so both stack traces survive.
                    val reported: Throwable
                    if (exception === handlerError) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                        Throwables.addSuppressed(reported, exception)
                    }
                    // Thread.getUncaughtExceptionHandler falls back to the thread group when no
                    // handler is set on the thread itself, so a report always has somewhere to go.
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // After the handlers, the task context is attached to the original exception as a
            // suppressed DiagnosticContextException; any failure while attaching is swallowed so
            // that the final report below still happens.
            try {
                Throwables.addSuppressed(exception, DiagnosticContextException(context))
            } catch (ignored: Throwable) {
                // attaching the context is best effort
            }
            // The original exception always reaches the current thread's uncaught handler, even
            // when every registered handler processed it without error.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /** True when there is no context or its activity is finishing or destroyed. */
        @JvmStatic
        fun isContextFinishing(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            // Non-activity contexts are unwrapped recursively through
            // ContextWrapper.getBaseContext until an Activity appears; a plain context, or a
            // wrapper whose base is null, yields false. Example: a ContextThemeWrapper around a
            // finishing Activity returns true after one recursive step.
            if (context !is Activity) {
                val wrapper: ContextWrapper? = if (context is ContextWrapper) context else null
                if (wrapper != null) {
                    val baseContext = wrapper.baseContext
                    if (baseContext != null) {
                        return isContextFinishing(baseContext)
                    }
                }
                return false
            }
            val activity: Activity = context
            // isFinishing is checked first, so an activity that has started finishing reports true
            // even before it reaches the destroyed state.
            if (activity.isFinishing) {
                return true
            }
            return activity.isDestroyed
        }

        @JvmStatic
        fun isVisibleColor(color: String?): Boolean {
            // Three gates, checked in order: non-null, not one of the two literal transparent
            // spellings, and parsed to a non-zero ARGB int. "#000000" parses to opaque black,
            // which is non-zero, so it counts as visible; an unparseable string parses to 0 and
            // does not.
            return color != null && !isTransparentColor(color) && parseColorOrZero(color) != 0
        }

        @JvmStatic
        fun isLocalPath(path: String?): Boolean {
            // Any path under /data/user is accepted on its prefix alone, without touching the file
            // system; other paths must exist on disk. The nullable Boolean from the prefix check
            // goes through BooleanChecks.isTrue, so a null path fails this branch.
            if (BooleanChecks.isTrue(if (path != null) Prefixes.startsWith(path, "/data/user", false) else null)) {
                return true
            }
            return File(path ?: "").exists()
        }

        @JvmStatic
        fun isShiftPressed(event: KeyEvent): Boolean {
            return event.isShiftPressed
        }

        @JvmStatic
        fun isTransparentColor(color: String): Boolean {
            // Only these two exact spellings match, so "TRANSPARENT" in upper case is not caught
            // here; isVisibleColor still rejects any color that parses to 0.
            return color == "#00000000" || color == "transparent"
        }

        @JvmStatic
        fun isPathOrUri(path: String?): Boolean {
            if (!BooleanChecks.isTrue(if (path != null) isLocalPath(path) else null)) {
                if (!BooleanChecks.isTrue(if (path != null) Strings.contains(path, "://", false) else null)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun buildItemNameParams(itemName: String?) {
            com.android.billingclient.api.q_2.e(Tuple2("item_name", itemName))
        }

        @JvmStatic
        fun lerpTransform(start: SkewTransform, stop: SkewTransform, fraction: Float): SkewTransform {
            // Each component is interpolated independently with the same fraction, scaleX first
            // and then skewX, in the order of the SkewTransform constructor.
            return SkewTransform(Helpers.lerp(start.scaleX, stop.scaleX, fraction), Helpers.lerp(start.skewX, stop.skewX, fraction))
        }

        /** Moves the legacy id counters from shared preferences into the database. */
        @JvmStatic
        fun migrateLegacyIdPreferences(context: Context, database: SqlDatabase) {
            // The legacy counters live in the preferences file named androidx.work.util.id. The
            // migration runs only when at least one of the two keys is present, so after the clear
            // below a second call does nothing.
            val sharedPreferences = context.getSharedPreferences("androidx.work.util.id", 0)
            if (sharedPreferences.contains("next_job_scheduler_id") || sharedPreferences.contains("next_alarm_manager_id")) {
                // A missing key reads as 0, so both rows are always written even when only one
                // counter existed.
                val nextJobSchedulerId = sharedPreferences.getInt("next_job_scheduler_id", 0)
                val nextAlarmManagerId = sharedPreferences.getInt("next_alarm_manager_id", 0)
                // Both writes and the preference clear run inside one transaction; markSuccessful
                // is reached only when all three steps ran without throwing, and the finally
                // always ends the transaction.
                database.beginTransaction()
                try {
                    database.execute(arrayOf<Any>("next_job_scheduler_id", nextJobSchedulerId))
                    database.execute(arrayOf<Any>("next_alarm_manager_id", nextAlarmManagerId))
                    // apply() commits the cleared preferences to disk asynchronously; the
                    // in-memory preferences are empty right away.
                    sharedPreferences.edit().clear().apply()
                    database.markSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readZone(input: DataInput, id: String): ZoneRule {
            // The leading byte selects the format: 80 is a precalculated zone, 70 a fixed-offset
            // zone, and 67 a precalculated zone wrapped in a CachedZone. Any other value throws
            // IOException before more bytes are read.
            val encoding = input.readUnsignedByte()
            if (encoding != 67) {
                if (encoding != 70) {
                    if (encoding != 80) {
                        throw IOException("Invalid encoding")
                    }
                    return PrecalculatedZone.read(input, id)
                }
                // Kotlin evaluates arguments left to right, so the stream is consumed as the UTF
                // name, then the first readMillis value, then the second; both time values are
                // narrowed to Int.
                val fixed = FixedZone(id, input.readUTF(), readMillis(input).toInt(), readMillis(input).toInt())
                // A fixed zone equal to ZoneRule.utc is replaced by that shared instance, so
                // callers comparing against utc by identity also see a match.
                val utc = ZoneRule.utc
                return if (fixed == utc) utc else fixed
            }
            // The cached form reads the same payload as encoding 80 and only adds the CachedZone
            // wrapper around it.
            val zone = PrecalculatedZone.read(input, id)
            val cacheSize = CachedZone.cacheSize
            return CachedZone(zone)
        }

        /**
         * Reads a compact time value: the top two bits of the first byte select
         * half-hour, minute, second or raw millisecond precision.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMillis(input: DataInput): Long {
            // Worked examples: a first byte of 0x02 has precision 0 and a value of 2, giving 2 *
            // 1800000 = 3600000 ms. The bytes 0x40 0x00 0x00 0x3C have precision 1 and a value of
            // 60, giving 60 * 60000 = 3600000 ms as well.
            val firstByte = input.readUnsignedByte()
            val precision = firstByte shr 6
            val units: Long
            val unitMillis: Long
            // Precision 3 ignores the low six bits of the first byte and returns the next eight
            // bytes as a raw millisecond long.
            if (precision != 1) {
                if (precision != 2) {
                    if (precision == 3) {
                        return input.readLong()
                    }
                    // Shifting left by 26 and then arithmetically right by 26 sign-extends the low
                    // six bits, so precision 0 covers -32 to 31 half hours; for example, 0x3E
                    // yields -2, or -3600000 ms.
                    units = (firstByte shl 26 shr 26).toLong()
                    unitMillis = 1800000L
                } else {
                    // Seconds form: the first byte's low six bits are sign-extended into bits 32
                    // to 37 by the Long shifts, and four more bytes fill bits 31 down to 0. The
                    // result is a 38-bit signed count read from five bytes in all.
                    units = (firstByte.toLong() shl 58 shr 26) or
                        (input.readUnsignedByte().toLong() shl 24) or
                        (input.readUnsignedByte() shl 16).toLong() or
                        (input.readUnsignedByte() shl 8).toLong() or
                        input.readUnsignedByte().toLong()
                    unitMillis = 1000L
                }
            } else {
                // Minutes form: shl 26 followed by shr 2 places the first byte's low six bits,
                // sign-extended, in bits 24 to 29, and three more bytes fill bits 23 down to 0.
                // The result is a 30-bit signed count read from four bytes.
                val highBits = (firstByte shl 26 shr 2) or (input.readUnsignedByte() shl 16) or (input.readUnsignedByte() shl 8)
                units = (input.readUnsignedByte() or highBits).toLong()
                unitMillis = 60000L
            }
            // For the three compact forms the product stays far inside Long range, since the
            // counts are at most 38 bits wide and the largest unit is 1800000.
            return units * unitMillis
        }

        @JvmStatic
        fun recycleBitmap(bitmap: Bitmap?) {
            // Null or already recycled bitmaps are left alone, so this may be called more than
            // once on the same bitmap.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        @JvmStatic
        fun bringIntoView(delegate: NodeHandle, rect: FloatRect, continuation: ResumeHandle): Any {
            // Coordinates can only be read from an attached node; a detached node returns Unit at
            // once and nothing scrolls.
            val attached = (delegate as ModifierNode).node.isAttached
            var result: Any = UnitValue.instance
            if (attached) {
                // The coordinator is fetched before the parent lookup; it is passed as the child
                // and is also captured with the requested rect in the SwitchLambda.
                val coordinator = NodeLookup.requireCoordinator(delegate)
                val parent: ScrollParent?
                if (!(delegate as ModifierNode).node.isAttached) {
                    parent = null
                } else {
                    // The nearest ancestor registered under ScrollKeys.parentKey handles the
                    // request; without one, a DefaultScrollParent built on this node is used, so
                    // an attached node always has a parent to call.
                    val found = UiHelpers.findAncestorByKey(delegate, ScrollKeys.parentKey) as ScrollParent?
                    parent = found ?: DefaultScrollParent(delegate)
                }
                if (parent != null) {
                    val outcome = parent.bringChildIntoView(coordinator, SwitchLambda(16, rect, coordinator), continuation)
                    // Only the suspension marker is passed through, which makes the caller
                    // suspend; any other outcome collapses to Unit.
                    if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
                        result = outcome
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun resolveSelection(set: Set<Any?>, first: Enum<*>?, second: Enum<*>?, current: Enum<*>?, singleMode: Boolean): Any? {
            // In single mode, present is first if the set holds it, else second if the set holds
            // it, else null. Examples: set {first} with current second gives null; set {second}
            // with current null gives second; a non-null current other than second is kept as is.
            var selection = current
            if (singleMode) {
                val present: Enum<*>? = if (set.contains(first)) {
                    first
                } else if (set.contains(second)) {
                    second
                } else {
                    null
                }
                if (present == first && selection == second) {
                    selection = null
                } else if (selection == null) {
                    selection = present
                }
                return selection
            }
            // Otherwise the current value is removed from the set before the single-element
            // lookup. With {A, B} and current A, only B is handed to IterableOps.singleOrNullOf;
            // with no current, the whole set is passed.
            return IterableOps.singleOrNullOf((if (selection != null) IterableOps.toSetOf(SetOps.minusElement(set, selection)) else set) as Iterable<*>)
        }

        /** Collects the filters of all adjustments that differ from their defaults, opacity excluded. */
        @JvmStatic
        fun buildAdjustmentFilters(list: List<*>): FilterGroup? {
            // The first pass keeps items whose value differs from the default, and excludes
            // opacity whatever its value; every entry must be an AdjustmentItem, or the cast
            // throws.
            val changedItems = ArrayList<Any?>()
            for (entry in list) {
                val item = entry as AdjustmentItem
                if (item.value == item.defaultValue || item.id == "opacity") {
                    continue
                }
                changedItems.add(entry)
            }
            // The second pass drops items whose filterSpec or whose filter is null, so a changed
            // item may still contribute no filter.
            var filters: ArrayList<Filter>? = ArrayList()
            val iterator = changedItems.iterator()
            while (iterator.hasNext()) {
                var filter: Filter? = null
                val spec: FilterSpec? = (iterator.next() as AdjustmentItem).filterSpec
                if (spec != null) {
                    filter = spec.filter
                }
                if (filter != null) {
                    filters!!.add(filter)
                }
            }
            // An empty result becomes null rather than an empty FilterGroup, so a FilterGroup is
            // only ever built with at least one filter.
            if (filters!!.isEmpty()) {
                filters = null
            }
            if (filters == null) {
                return null
            }
            return FilterGroup(filters)
        }

        @JvmStatic
        fun intBoundsToRect(bounds: IntBounds): Rect {
            return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        @JvmStatic
        fun floatRectToRect(rect: FloatRect): Rect {
            // toInt truncates toward zero: a left of 10.9 becomes 10 and a right of -0.5 becomes
            // 0.
            return Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        }

        @JvmStatic
        fun floatRectToRectF(rect: FloatRect): RectF {
            return RectF(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun encodeBitmapToBase64(context: Context, bitmap: Bitmap?): String {
            // The output is JPEG at quality 100; JPEG has no alpha channel, so any transparency in
            // the bitmap is not kept.
            val format = Bitmap.CompressFormat.JPEG
            val stream = ByteArrayOutputStream()
            // A null bitmap leaves the stream empty, and the method still returns the encoding of
            // zero bytes instead of failing.
            if (bitmap != null) {
                bitmap.compress(format, 100, stream)
            }
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            val encoded = Base64.encodeToString(stream.toByteArray(), 0)
            return encoded
        }

        @JvmStatic
        fun parseColorOrZero(color: String?): Int {
            // Any exception from Color.parseColor, such as IllegalArgumentException for an unknown
            // name, leaves the result at 0. A color that really is fully transparent black also
            // parses to 0, so callers cannot tell the two cases apart.
            var parsed = 0
            if (color != null) {
                try {
                    parsed = Color.parseColor(color)
                } catch (e: Exception) {
                    // unparsable colors count as 0
                }
            }
            return parsed
        }

        @JvmStatic
        fun rectToFloatRect(rect: Rect): FloatRect {
            return FloatRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }

        @JvmStatic
        fun rectFToFloatRect(rectF: RectF): FloatRect {
            return FloatRect(rectF.left, rectF.top, rectF.right, rectF.bottom)
        }

        @JvmStatic
        fun scheduleRecreation(registry: StateRegistry, lifecycle: Lifecycle) {
            val state = lifecycle.currentState
            // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so
            // this branch covers only CREATED and DESTROYED. It adds an observer built from the
            // lifecycle and registry. INITIALIZED, STARTED and RESUMED take the else branch and
            // call scheduleRecreate immediately.
            if (state != Lifecycle.State.INITIALIZED && state.compareTo(Lifecycle.State.STARTED) < 0) {
                lifecycle.addObserver(androidx.lifecycle.n_2(0, lifecycle, registry))
            } else {
                registry.scheduleRecreate()
            }
        }

        @JvmStatic
        fun PassportHomeBackground(changed: Int, composer: Composer) {
            composer.startRestartGroup(-422073836)
            // The only tracked value is changed itself, so the body is skipped only when the
            // caller passes 0 and the composer allows skipping.
            if (changed == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifierRoot = ModifierRoot.root
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = com.facebook.appevents.h_2.B(fillMaxSize, composer)
                val factory = NodeSetters.factory
                // Node emission follows a fixed order: start a reusable node, create it on first
                // insertion or reuse it otherwise, then push the measure policy, composition
                // locals, compound key hash and modifier. Children come next, and end(true) closes
                // the node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.update(measurePolicy, composer, NodeSetters.setMeasurePolicy)
                RuntimeCalls.update(locals, composer, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is pushed only on insertion or when the remembered hash differs, so
                // an unchanged node is not rewritten.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashApplier.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeCalls.update(materialized, composer, NodeSetters.setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val imageRes: Int = R.drawable.bg_passport_maker_home
                val fillMax = androidx.compose.foundation.layout.d_2.a
                // The background drawable is aligned to the top center of the box, with
                // background_home as its content description.
                Images.image(imageRes, "background_home", boxScope.a(fillMax, Alignments.topCenter), null, null, composer, 54, 4088)
                // A second child, aligned to bottom center, is drawn with a vertical two-stop
                // gradient; the two color constants are used exactly as written, one as an Int and
                // one as a Long.
                val gradientArea = androidx.compose.foundation.layout.d_2.b(boxScope.a(modifierRoot, Alignments.bottomCenter).then(fillMax), 0.45f)
                val colors = arrayOfNulls<ColorValue>(2)
                val startColor = ColorFactory.fromInt(10326928)
                colors[0] = ColorValue(startColor)
                val endColor = ColorFactory.fromLong(4288531702L)
                colors[1] = ColorValue(endColor)
                BoxLayout.emptyBox(androidx.compose.foundation.a_2.a(gradientArea, Gradients.vertical(ListOps.listOfArray(colors)), null, 6), composer, 0)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the original changed value, so a later recomposition
                // runs this function again with the same flags.
                scope.block = RestartLambda(changed, 0)
            }
        }

        @JvmStatic
        fun PassportHomeContent(
            modifier: UiModifier,
            templates: List<*>,
            selectedCountry: String?,
            onCreateNew: Action0,
            onTemplateSelected: Action1,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1391662844)
            // Each parameter owns a three-bit slot in changed. When the caller left a slot at 0,
            // the composer compares the value itself and records 4 for changed or 2 for unchanged.
            // So modifier sits in bits 1-3, templates in bits 4-6, and so on up to
            // onTemplateSelected in bits 13-15.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(templates)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(selectedCountry)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCreateNew)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTemplateSelected)) 16384 else 8192)
            }
            // Skipping needs bit 0 clear and every slot marked unchanged. 9362 is 2 + 16 + 128 +
            // 1024 + 8192, the unchanged marks of the five slots, and 0x2493 masks exactly those
            // bits plus bit 0.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val centerHorizontally = Alignments.centerHorizontally
                // The column is centered horizontally with a top arrangement. It holds the title
                // and description, plus the button and card when templates exist.
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = com.facebook.appevents.h_2.B(modifier, composer)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.update(columnPolicy, composer, NodeSetters.setMeasurePolicy)
                RuntimeCalls.update(locals, composer, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashApplier.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeCalls.update(materialized, composer, NodeSetters.setModifier)
                // The title uses the headline style from the typography local, with weight 860 and
                // white color; the description below uses the body style with the same color.
                val title = UiShortcuts.stringRes(R.string.id_photos, composer)
                val typographyKey = TypographyLocal.key
                val headlineStyle = (composer.consume(typographyKey) as Typography).headline
                val white = ColorValue.WHITE
                Labels.label(title, null, white, 0L, null, Weight(860), null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle,
                    composer, 196992, 0, 65498)
                val modifierRoot = ModifierRoot.root
                val spacing = 24f
                // The spacing value of 24 separates title and description; it is reused for the
                // gap before the card and for both corner radii of the card shape.
                com.facebook.appevents.o_2.b(androidx.compose.foundation.layout.d_2.c(modifierRoot, spacing), composer)
                val description = UiShortcuts.stringRes(R.string.home_des, composer)
                val bodyStyle = (composer.consume(typographyKey) as Typography).body
                Labels.label(description, null, white, 0L, null, null, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, bodyStyle,
                    composer, 384, 0, 65018)
                com.facebook.appevents.o_2.b(androidx.compose.foundation.layout.d_2.c(modifierRoot, 16f), composer)
                // The replace group around the conditional block keeps slot positions stable
                // whether or not the templates branch runs; with an empty list, only the texts and
                // spacers are emitted.
                composer.startReplaceGroup(-1217483333)
                if (!(templates as Collection<*>).isEmpty()) {
                    val buttonModifier = androidx.compose.foundation.layout.d_2.c(modifierRoot, 54f)
                    val contentPadding = Buttons.contentPadding
                    val buttonColors = Buttons.colors(ColorValue.BLACK, 0L, composer, 14)
                    val buttonShape = Shapes.rounded(30)
                    composer.startReplaceGroup(-1217483929)
                    // The click wrapper is rebuilt only when the onCreateNew slot (mask 0x1c00)
                    // equals 2048, which is the changed mark 4 shifted into bits 10-12; otherwise
                    // the remembered wrapper is reused and the button gets the same instance.
                    val invalid = if ((dirty and 0x1c00) == 2048) 1 else 0
                    var remembered = composer.rememberedValue()
                    if (invalid != 0 || remembered === ComposerConstants.EMPTY) {
                        remembered = ClickWrapper(onCreateNew, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action0
                    composer.end(false)
                    UiShortcuts.button(onClick, buttonModifier, false, buttonShape, buttonColors, null, null, null, null, HomeLambdas.second,
                        composer, 805306416, 484)
                    com.facebook.appevents.o_2.b(androidx.compose.foundation.layout.d_2.c(modifierRoot, spacing), composer)
                    val cardShape = Shapes.roundedPair(spacing, spacing)
                    val cardColors = CardStyles.colors(white, composer, 6)
                    val cardElevation = CardStyles.elevation(1f, 62)
                    // The grid content captures templates, both callbacks and the selected
                    // country, and goes through ComposableLambdas.remember under a fixed key
                    // before being handed to the card.
                    val gridContent = GridLambda(templates, onTemplateSelected, onCreateNew, selectedCountry, 4)
                    CardViews.card(null, cardShape, cardColors, cardElevation, null, ComposableLambdas.remember(-1216116865, gridContent, composer),
                        composer, 196608, 17)
                }
                // The first end(false) closes the replace group; end(true) then closes the column
                // node opened above.
                composer.end(false)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SixArgRestart(modifier, templates, selectedCountry, onCreateNew, onTemplateSelected, changed)
            }
        }

        /** Walks the semantics tree and reports every visible node that can still scroll. */
        @JvmStatic
        fun collectScrollableNodes(node: SemanticNode, depth: Int, visitor: ScrollableNodeCollector) {
            // A growable stack with initial capacity 16 drives an iterative depth-first walk.
            // Nodes are popped from the end, so siblings are visited from last to first.
            val stack = GrowableArray(arrayOfNulls<SemanticNode>(16))
            var children = node.children(false, false, false)
            outer@ while (true) {
                // Each pass of the outer loop appends the pending children to the stack.
                // Re-entering it through continue@outer is how a non-scrollable node's children
                // get queued on top of the siblings that are still waiting.
                stack.addAllAt(stack.size, children)
                while (stack.isNotEmpty()) {
                    val child = stack.removeAt(stack.size - 1) as SemanticNode
                    // Invisible nodes, and nodes carrying the hidden property, are dropped
                    // together with their whole subtree.
                    if (NodeChecks.isVisible(child)) {
                        val hiddenKey = SemanticProperties.hidden
                        val config = child.config
                        val propertyMap = config.propertyMap
                        if (propertyMap.containsKey(hiddenKey)) {
                            continue
                        }
                        val coordinator = child.coordinator()
                        var rangeValue: Any? = null
                        // A visible semantics node without a coordinator is an invalid state; the
                        // walk aborts through failIllegalState, with a NullPointerException thrown
                        // after it.
                        if (coordinator == null) {
                            Helpers.failIllegalState("Expected semantics node to have a coordinator.")
                            throw NullPointerException()
                        }
                        val bounds = com.bumptech.glide.f_2.U(LayoutBounds.inRoot(coordinator))
                        // Only nodes with a non-empty area in root coordinates are considered; a
                        // node with left 10 and right 10 fails left < right and is skipped along
                        // with its subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val scrollAction = MapOps.lookup(config, SemanticActions.scrollBy) as Action2?
                            val range = propertyMap[SemanticProperties.scrollRange]
                            if (range != null) {
                                rangeValue = range
                            }
                            val scrollRange = rangeValue as ScrollRange?
                            if (scrollAction != null && scrollRange != null && ((scrollRange.maxValue as Action0).invoke() as Number).toFloat() > 0.0f) {
                                val nextDepth = depth + 1
                                // A scrollable node is reported at depth + 1 and then searched
                                // recursively at that depth, so nested scrollers report increasing
                                // depths. Its children are not pushed onto this stack, so they are
                                // visited only once.
                                visitor.invoke(CaptureCandidate(child, nextDepth, bounds, coordinator))
                                collectScrollableNodes(child, nextDepth, visitor)
                                continue
                            }
                            // A visible but non-scrollable node passes on the current depth
                            // unchanged, so its scrollable descendants are reported as if they sat
                            // directly under the last scroller.
                            children = child.children(false, false, false)
                            continue@outer
                        }
                    }
                }
                // The walk ends when the stack is empty after the last batch of children.
                return
            }
        }

        @JvmStatic
        fun TemplateList(
            defaults: Int,
            changed: Int,
            modifier: UiModifier,
            items: List<*>,
            composer: Composer,
            onClick: Action0,
            onItemSelected: Action1,
        ) {
            composer.startRestartGroup(-498185870)
            // items owns slot 0 (bits 1-3), 0x30 is set unconditionally in slot 1, and
            // onItemSelected is checked in bits 10-12; onClick and defaults are not folded into
            // the mask.
            var dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(items)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemSelected)) 2048 else 1024)
            }
            val actualModifier: UiModifier
            // 1042 is 2 + 16 + 1024: items unchanged, the forced bit in slot 1, and onItemSelected
            // unchanged, with bit 0 clear.
            if ((dirty and 0x413) == 1042 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                actualModifier = modifier
            } else {
                val modifierRoot = ModifierRoot.root
                val fillMax = androidx.compose.foundation.layout.d_2.a
                composer.startReplaceGroup(1630229420)
                // The list content lambda pairs items with onItemSelected and is rebuilt when
                // onItemSelected was marked changed or the items instance differs.
                val invalid = ((dirty and 0x1c00) == 2048) or composer.changedInstance(items)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === ComposerConstants.EMPTY) {
                    remembered = PairLambda(23, items, onItemSelected)
                    composer.updateRememberedValue(remembered)
                }
                val content = remembered as Action1
                composer.end(false)
                LazyLists.lazyColumn(fillMax, null, null, false, null, null, null, false, content, composer, 0, 254)
                // After a full run the restart block gets the root modifier; after a skip it keeps
                // the caller's modifier.
                actualModifier = modifierRoot
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ListRestart(items, actualModifier, defaults, onItemSelected, onClick, changed)
            }
        }

        @JvmStatic
        fun collectScrollableNodesFromRoot(node: SemanticNode, visitor: ScrollableNodeCollector) {
            collectScrollableNodes(node, 0, visitor)
        }

        @JvmStatic
        fun PassportHomeTopBar(
            modifier: UiModifier,
            viewModel: HomeViewModel,
            onPremiumClick: Action0,
            onSettingClick: Action0?,
            onIconClick: Action0?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1811048524)
            // Only modifier, viewModel and onIconClick are folded into the mask; the skip test
            // value 8210 = 8192 + 16 + 2 requires those three to be unchanged and bit 0 to be
            // clear.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
            }
            val dirtyWithClick = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onIconClick)) 16384 else 8192) else dirty
            if ((dirtyWithClick and 0x2013) == 8210 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Inside the defaults group, a set bit 0 in changed with still-valid defaults
                // makes the composer skip to the end of that group instead of recomputing
                // defaults.
                composer.startDefaults()
                val empty = ComposerConstants.EMPTY
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                RuntimeCalls.collectState(viewModel.premiumState.value as StateStream, false, null, composer, 48, 2).value
                val rowModifier = androidx.compose.foundation.layout.c_2.k(modifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                val centerVertically = Alignments.centerVertically
                val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = com.facebook.appevents.h_2.B(rowModifier, composer)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.update(rowPolicy, composer, NodeSetters.setMeasurePolicy)
                RuntimeCalls.update(locals, composer, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashApplier.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeCalls.update(materialized, composer, NodeSetters.setModifier)
                composer.startReplaceGroup(1591068853)
                // The icon click wrapper is rebuilt only when onIconClick's slot in bits 13-15
                // reads 4, which is 16384 in the masked value.
                val invalid = if ((0xe000 and dirtyWithClick) == 16384) 1 else 0
                var remembered = composer.rememberedValue()
                if (invalid != 0 || remembered === empty) {
                    remembered = ClickWrapper(onIconClick, 4)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Action0
                composer.end(false)
                // The icon button is emitted first, followed by a child built from RowWeights.fill
                // on the root modifier.
                IconButtons.iconButton(onClick, null, false, null, HomeLambdas.first, composer, 24576, 14)
                com.facebook.appevents.o_2.b(RowWeights.fill(ModifierRoot.root), composer)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SixArgRestart(modifier, viewModel, onPremiumClick, onSettingClick, onIconClick, changed)
            }
        }

        @JvmStatic
        fun PremiumTopAppBar(
            isPremium: Boolean,
            hasLimitedDeal: Boolean,
            onLimitedDealEnded: Action0,
            dealStartMillis: Long,
            dealEndMillis: Long,
            onActionPremiumClick: Action0,
            onActionSettingClick: Action0,
            alphaProvider: Action0,
            badgeColor: Long,
            modifier: UiModifier,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(427920422)
            // Ten slots are tracked: the nine parameters, plus modifier in bits 28-30, which is
            // forced with 0x30000000. Boolean and Long values use their own changed overloads,
            // while lambdas use changedInstance.
            var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(isPremium)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedBoolean(hasLimitedDeal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLimitedDealEnded)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedLong(dealStartMillis)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedLong(dealEndMillis)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onActionPremiumClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onActionSettingClick)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(alphaProvider)) 8388608 else 4194304)
            }
            val dirtyAll = (if ((0x6000000 and changed) == 0) dirty or (if (composer.changedLong(badgeColor)) 67108864 else 33554432) else dirty) or 0x30000000
            val actualModifier: UiModifier
            // 306783378 is 0x12492492, the unchanged mark 2 in each of the ten slots; 0x12492493
            // adds bit 0 to the mask, so a forced recomposition never skips.
            if ((dirtyAll and 0x12492493) == 306783378 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                actualModifier = modifier
            } else {
                val modifierRoot = ModifierRoot.root
                val barHeight = TopBars.height
                val colors = arrayOfNulls<ColorValue>(2)
                val transparent = ColorValue.TRANSPARENT
                val barColors = TopBars.colors(transparent, composer)
                val black = ColorValue.BLACK
                colors[0] = ColorValue(black)
                colors[1] = ColorValue(transparent)
                // The bar colors are built from transparent, and the background modifier on the
                // root carries a vertical gradient from black to transparent.
                val backgroundModifier = androidx.compose.foundation.a_2.a(modifierRoot, Gradients.vertical(ListOps.listOfArray(colors)), null, 6)
                composer.startReplaceGroup(-1298777901)
                // The alpha layer block is rebuilt only when alphaProvider's slot in bits 22-24
                // reads 4 (8388608 in the masked value); otherwise the same remembered block is
                // reused.
                val invalid = if ((0x1c00000 and dirtyAll) == 8388608) 1 else 0
                var remembered = composer.rememberedValue()
                if (invalid != 0 || remembered === ComposerConstants.EMPTY) {
                    remembered = AlphaLayerLambda(alphaProvider, 0)
                    composer.updateRememberedValue(remembered)
                }
                val layerBlock = remembered as Action1
                composer.end(false)
                // The remembered layer block and the gradient background are combined into
                // layeredModifier, which the bar receives as its modifier.
                val layeredModifier = androidx.compose.ui.graphics.a_2.a(backgroundModifier, layerBlock)
                // Title and actions content go through ComposableLambdas.remember under fixed
                // keys. The actions lambda captures both click handlers, the deal start and end,
                // the deal-ended callback and the badge color.
                val title = ComposableLambdas.remember(620623074, TitleLambda(isPremium, 0), composer)
                actualModifier = modifierRoot
                AppBars.topBar(title, layeredModifier, null,
                    ComposableLambdas.remember(-607600489, ActionsLambda(isPremium, hasLimitedDeal, onActionPremiumClick, badgeColor,
                        dealStartMillis, dealEndMillis, onLimitedDealEnded, onActionSettingClick), composer),
                    0.0f, null, barColors, composer, 3078, 180)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TopBarRestart(isPremium, hasLimitedDeal, onLimitedDealEnded, dealStartMillis, dealEndMillis,
                    onActionPremiumClick, onActionSettingClick, alphaProvider, badgeColor, actualModifier, changed)
            }
        }

        @JvmStatic
        fun ImagePickerHost(
            viewModel: ImagePickerViewModel,
            onExit: Action0,
            onCameraClick: Action0,
            onHandleImageSuccess: Action2,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-880121944)
            // Four slots are tracked: viewModel, onExit, onCameraClick and onHandleImageSuccess;
            // the skip value 1170 is 2 + 16 + 128 + 1024.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onExit)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCameraClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onHandleImageSuccess)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val navController = com.android.billingclient.api.q_2.p(emptyArray<NavigatorHandle>(), composer)
                // The four transition lambdas are remembered without keys, so each is created once
                // and kept while this call stays in the composition. Between them,
                // GroupHelper.endAndStartGroup moves on to the next keyed group, and its result is
                // checked against EMPTY like a remembered value.
                composer.startReplaceGroup(-1581466365)
                var enterValue = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (enterValue === empty) {
                    enterValue = TransitionLambda(8)
                    composer.updateRememberedValue(enterValue)
                }
                val enterTransition = enterValue as Action1
                var exitValue = GroupHelper.endAndStartGroup(composer, false, -1581462460)
                if (exitValue === empty) {
                    exitValue = TransitionLambda(9)
                    composer.updateRememberedValue(exitValue)
                }
                val exitTransition = exitValue as Action1
                var popEnterValue = GroupHelper.endAndStartGroup(composer, false, -1581458399)
                if (popEnterValue === empty) {
                    popEnterValue = TransitionLambda(10)
                    composer.updateRememberedValue(popEnterValue)
                }
                val popEnterTransition = popEnterValue as Action1
                var popExitValue = GroupHelper.endAndStartGroup(composer, false, -1581454462)
                if (popExitValue === empty) {
                    popExitValue = TransitionLambda(11)
                    composer.updateRememberedValue(popExitValue)
                }
                val popExitTransition = popExitValue as Action1
                composer.end(false)
                composer.startReplaceGroup(-1581450011)
                // The graph builder is rebuilt when the navController or viewModel instance
                // changes, or when any of the three callbacks is marked changed (32, 256 or 2048
                // in its slot).
                val invalid = composer.changedInstance(navController) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                    ((dirty and 0x1c00) == 2048) or composer.changedInstance(viewModel)
                var builderValue = composer.rememberedValue()
                if (invalid || builderValue === empty) {
                    val handler = PickerResultHandler(navController, onExit, onCameraClick, onHandleImageSuccess, viewModel)
                    composer.updateRememberedValue(handler)
                    builderValue = handler
                }
                val graphBuilder = builderValue as Action1
                composer.end(false)
                // The host call receives the controller, the route string picker, the four
                // transitions in enter, exit, pop-enter, pop-exit order, and the builder.
                com.bumptech.glide.c_2.b(navController, "picker", null, null, null, enterTransition, exitTransition, popEnterTransition,
                    popExitTransition, graphBuilder, composer, 115015728, 28)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PickerRestart(viewModel, onExit, onCameraClick, onHandleImageSuccess, changed, 4)
            }
        }

        @JvmStatic
        fun LimitedDealButton(
            backgroundColor: Long,
            dealStartMillis: Long,
            dealEndMillis: Long,
            onClick: Action0,
            onLimitedDealEnded: Action0,
            modifier: UiModifier,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1526768349)
            // Slots are backgroundColor, dealStartMillis, dealEndMillis, onClick and
            // onLimitedDealEnded, then modifier, forced with 0x30000. 74898 is 2 + 16 + 128 + 1024
            // + 8192 + 65536.
            var dirty = if ((changed and 6) == 0) (if (composer.changedLong(backgroundColor)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedLong(dealStartMillis)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedLong(dealEndMillis)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
            }
            val dirtyAll = (if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onLimitedDealEnded)) 16384 else 8192) else dirty) or 0x30000
            val actualModifier: UiModifier
            if ((dirtyAll and 0x12493) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                actualModifier = modifier
            } else {
                val modifierRoot = ModifierRoot.root
                // The last flag expression forwards slots into the surface's own layout. onClick's
                // bits 10-12, shifted right by 9, land in slot 0 (2048 becomes 4). The modifier's
                // bits 16-18, shifted right by 12, land in slot 1. backgroundColor's bits 1-3,
                // shifted left by 12, land in bits 13-15, the slot of the surface's fifth
                // argument, the color.
                Surfaces.clickableSurface(onClick, modifierRoot, false, Shapes.rounded(20), backgroundColor, 0L, 0.0f, null, null,
                    ComposableLambdas.remember(-1119511176, DealContentLambda(dealStartMillis, dealEndMillis, onLimitedDealEnded), composer),
                    composer,
                    ((dirtyAll shr 9) and 0xe) or ((dirtyAll shr 12) and 0x70) or (0xe000 and (dirtyAll shl 12)), 996)
                actualModifier = modifierRoot
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DealButtonRestart(backgroundColor, dealStartMillis, dealEndMillis, onClick, onLimitedDealEnded, actualModifier, changed)
            }
        }

        @JvmStatic
        fun PassportHomeScreen(
            viewModel: HomeViewModel,
            createNewOneClick: Action0,
            onTemplateSelected: Action1,
            onPremiumClick: Action0,
            onSettingClick: Action0,
            onIconClick: Action0?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(963315211)
            // Six slots are tracked, viewModel through onIconClick; 74898 is the sum of their six
            // unchanged marks.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(createNewOneClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTemplateSelected)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onPremiumClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSettingClick)) 16384 else 8192)
            }
            val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (composer.changedInstance(onIconClick)) 131072 else 65536) else dirty
            if ((0x12493 and dirtyAll) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val empty = ComposerConstants.EMPTY
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // Templates and the selected country are collected from the view model on each
                // run; the casts require a list and a non-null String.
                val templates = RuntimeCalls.collectFlowState(viewModel.templates, composer, 0).value as List<*>
                val selectedCountry = RuntimeCalls.collectFlowState(viewModel.selectedCountry, composer, 0).value as String
                val unit = UnitValue.instance
                composer.startReplaceGroup(-1265318759)
                var effectValue = composer.rememberedValue()
                if (effectValue === empty) {
                    // The effect lambda is created once and then reused from its remembered slot,
                    // and launchedEffect receives the constant Unit as its key.
                    effectValue = EffectLambda(2, null)
                    composer.updateRememberedValue(effectValue)
                }
                val effect = effectValue as Action2
                composer.end(false)
                RuntimeCalls.launchedEffect(unit, composer, effect)
                val modifierRoot = ModifierRoot.root
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                // The screen root is a box filling the whole size with top-start alignment;
                // children emitted later draw over earlier ones.
                val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = com.facebook.appevents.h_2.B(fillMaxSize, composer)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.update(boxPolicy, composer, NodeSetters.setMeasurePolicy)
                RuntimeCalls.update(locals, composer, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashApplier.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeCalls.update(materialized, composer, NodeSetters.setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The background, top bar and content are emitted in that order, so the content
                // and bar draw over the background image.
                PassportHomeBackground(0, composer)
                val topBarModifier = Insets.statusBarPadding(androidx.compose.foundation.layout.c_2.k(modifierRoot, 0.0f, 16f, 0.0f, 0.0f, 13))
                val shifted = dirtyAll shr 3
                // The top bar's flags are rebuilt from this call's mask. viewModel's bits 1-3,
                // shifted left by 3, become its slot 1. After shifting right by 3, onPremiumClick,
                // onSettingClick and onIconClick move from slots 3-5 into its slots 2-4 (masks
                // 0x380, 0x1c00, 0xe000). Its modifier slot stays 0, so the bar compares the
                // modifier itself.
                PassportHomeTopBar(topBarModifier, viewModel, onPremiumClick, onSettingClick, onIconClick, composer,
                    ((dirtyAll shl 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000))
                // Shifting left by 6 moves createNewOneClick and onTemplateSelected from slots 1-2
                // into the content's slots 3-4 (mask 0xfc00). The modifier, templates and country
                // slots stay 0 there, so the content compares those values itself.
                PassportHomeContent(boxScope.a(modifierRoot, Alignments.bottomCenter), templates, selectedCountry, createNewOneClick,
                    onTemplateSelected, composer, (dirtyAll shl 6) and 0xfc00)
                // Unlike the other calls, endAndStartGroup is passed true here; its result is
                // checked against EMPTY like a remembered value.
                var pickerValue = GroupHelper.endAndStartGroup(composer, true, -1265294805)
                if (pickerValue === empty) {
                    // showPicker starts as true and lives in a remembered structural state object,
                    // which the selection callback below also receives.
                    pickerValue = RuntimeCalls.mutableStateOf(true, RuntimeSentinel.STRUCTURAL)
                    composer.updateRememberedValue(pickerValue)
                }
                val showPicker: StateRef = pickerValue as MutableStateRef
                composer.end(false)
                // The country picker appears only while templates exist, no country has been
                // chosen yet, and showPicker is still true.
                if (!(templates as Collection<*>).isEmpty() && selectedCountry.length == 0 && showPicker.value as Boolean) {
                    val iterable = templates as Iterable<*>
                    // Each template contributes its country, with null turned into an empty
                    // string, and distinctOf removes repeats before the list reaches the picker.
                    // The initial capacity comes from the iterable's size, or 10 when
                    // CollectionSizes cannot tell.
                    val countries = ArrayList<Any?>(CollectionSizes.sizeOrDefault(iterable, 10))
                    for (template in iterable as Iterable<PassportTemplate>) {
                        var country = template.country
                        if (country == null) {
                            country = ""
                        }
                        countries.add(country)
                    }
                    val distinctCountries = IterableOps.distinctOf(countries)
                    composer.startReplaceGroup(-1265286517)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var selectedValue = composer.rememberedValue()
                    // The selection callback, pairing viewModel and showPicker, is rebuilt only
                    // when the viewModel instance changes.
                    if (viewModelChanged || selectedValue === empty) {
                        selectedValue = PairLambda(22, viewModel, showPicker)
                        composer.updateRememberedValue(selectedValue)
                    }
                    val onCountrySelected = selectedValue as Action1
                    composer.end(false)
                    UiHelpers.showCountryPicker(distinctCountries, onCountrySelected, composer, 0)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HomeRestart(viewModel, createNewOneClick, onTemplateSelected, onPremiumClick, onSettingClick, onIconClick, changed)
            }
        }

        @JvmStatic
        fun PremiumGradientButton(changed: Int, modifier: UiModifier, composer: Composer, onClick: Action0) {
            composer.startRestartGroup(-680564118)
            // onClick owns slot 0 and the modifier slot is forced with 0x30; the skip value 18 is
            // 2 + 16.
            val dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed) or 0x30
            val actualModifier: UiModifier
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                actualModifier = modifier
            } else {
                val modifierRoot = ModifierRoot.root
                val transparent = ColorValue.TRANSPARENT
                val shape = Shapes.rounded(20)
                val colors = arrayOfNulls<ColorValue>(3)
                val firstColor = ColorFactory.fromLong(4286054375L)
                colors[0] = ColorValue(firstColor)
                val secondColor = ColorFactory.fromLong(4280840703L)
                colors[1] = ColorValue(secondColor)
                val thirdColor = ColorFactory.fromLong(4293283839L)
                colors[2] = ColorValue(thirdColor)
                val borderBrush = Gradients.horizontal(ListOps.listOfArray(colors))
                // The surface is transparent, with a border of width 1 painted by a horizontal
                // three-color gradient. onClick's and modifier's flags pass unchanged into the
                // surface's first two slots, together with fixed bits.
                Surfaces.clickableSurface(onClick, modifierRoot, false, shape, transparent, 0L, 0.0f, BorderSpec(1f, borderBrush), null,
                    PremiumLambdas.buttonContent, composer, (dirty and 0xe) or 0x6006000 or (dirty and 0x70), 740)
                actualModifier = modifierRoot
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PremiumButtonRestart(onClick, actualModifier, changed, 0)
            }
        }

        @JvmStatic
        fun TryFeatureDialog(onTryNowClick: Action0, onDismissRequest: Action0, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1809824947)
            // 18 = 2 + 16, so the dialog skips only when both callbacks are unchanged and bit 0 is
            // clear.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onTryNowClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Shifting right by 3 moves onDismissRequest's bits 4-6 into the dialog's slot 0,
                // which matches its first argument; the content lambda captures both callbacks.
                Dialogs.dialog(onDismissRequest, DialogOptions(3),
                    ComposableLambdas.remember(-1550332522, DialogContentLambda(onTryNowClick as Any, onDismissRequest as FunctionMarker, 0), composer),
                    composer, ((dirty shr 3) and 0xe) or 0x1b0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DialogRestartLambda(onTryNowClick, onDismissRequest, changed, 0)
            }
        }

        @JvmStatic
        fun alphaIfNeeded(modifier: UiModifier, alpha: Float): UiModifier {
            var result = modifier
            // Exactly 1.0f returns the modifier as passed, so opaque callers add nothing to the
            // chain. Any other value, including values above 1, goes through the call below as its
            // third float argument.
            if (alpha != 1.0f) {
                val mask = 2 xor 0
                result = androidx.compose.ui.graphics.a_2.b(result, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
            }
            return result
        }

        @JvmStatic
        fun applyOverrideConfiguration(wrapper: ContextThemeWrapper, configuration: Configuration) {
            // ContextThemeWrapper accepts an override only before its resources or assets are
            // first read; a later call throws IllegalStateException.
            wrapper.applyOverrideConfiguration(configuration)
        }

        @JvmStatic
        fun attachSavedStateController(viewModel: androidx.lifecycle.n1_2, registry: StateRegistry, lifecycle: Lifecycle) {
            // A controller is looked up under the fixed tag androidx.lifecycle.savedstate.vm.tag;
            // when there is none, or its c flag is true, nothing happens.
            val controller = viewModel.h("androidx.lifecycle.savedstate.vm.tag") as androidx.lifecycle.e1_2?
            if (controller != null && !controller.c) {
                // j receives the registry and lifecycle first, and only afterwards does
                // scheduleRecreation run, the same order as in createSavedStateController.
                controller.j(registry, lifecycle)
                scheduleRecreation(registry, lifecycle)
            }
        }

        @JvmStatic
        fun collageBackgroundColorEvent(hex: String): TrackingEvent {
            // The color hex travels in the event payload under the key color_code, with
            // COLLAGE_BACKGROUND_CLICK_COLOR as the event name.
            val bundle = com.android.billingclient.api.q_2.e(Tuple2("color_code", hex))
            return TrackingEvent("COLLAGE_BACKGROUND_CLICK_COLOR", bundle)
        }

        /** Crops the bitmap to the rect and encodes it; an out-of-range rect is clamped to the bitmap. */
        @JvmStatic
        fun cropBitmapToBase64(bitmap: Bitmap, context: Context, rect: RectF): String {
            var encoded: String
            // The first attempt uses the rect as given. Any exception leads to one retry with a
            // clamped size, and only an IllegalArgumentException is also reported to the logger,
            // together with the bitmap size and the rect.
            try {
                encoded = encodeBitmapToBase64(context,
                    Bitmap.createBitmap(bitmap, rect.left.toInt(), rect.top.toInt(), rect.width().toInt(), rect.height().toInt()))
            } catch (e: Exception) {
                if (e is IllegalArgumentException) {
                    val error = Throwable(StringBuilders.describeSize(bitmap.width, bitmap.height,
                        "Rect is outside of the bitmap: Bitmap size: ", " - ", " - rect: ").append(rect).toString())
                    Logger.instance.report(error)
                }
                // Width and height shrink to what remains past left and top. Example: a 100x80
                // bitmap with rect left 20, top 10, width 100 and height 50 fails first, then
                // retries with width min(100, 80) = 80 and height min(50, 70) = 50. An exception
                // from the retry propagates to the caller.
                val width = Math.min(rect.width().toInt(), bitmap.width - rect.left.toInt())
                val height = Math.min(rect.height().toInt(), bitmap.height - rect.top.toInt())
                encoded = encodeBitmapToBase64(context, Bitmap.createBitmap(bitmap, rect.left.toInt(), rect.top.toInt(), width, height))
            }
            return encoded
        }

        @JvmStatic
        fun createSavedStateController(registry: StateRegistry, lifecycle: Lifecycle, key: String?, defaultArgs: Bundle?): androidx.lifecycle.e1_2 {
            // The restored bundle for this key and the default arguments are combined into one
            // handle, which the new controller wraps.
            val restored = registry.consumeRestored(key)
            val acceptableClasses = androidx.lifecycle.d1_2.f
            val handle = androidx.lifecycle.g1_2.a(restored, defaultArgs)
            val controller = androidx.lifecycle.e1_2(key, handle)
            // The controller is attached to the registry and lifecycle before scheduleRecreation
            // runs, and that same controller is returned.
            controller.j(registry, lifecycle)
            scheduleRecreation(registry, lifecycle)
            return controller
        }

        /** The app's tools in home order (see ToolList). */
        @JvmStatic
        fun buildToolList(): List<*> = ToolList.buildToolList()

        /**
         * True when the text equals the other value, or is fully wrapped in one pair
         * of balanced parentheses whose trimmed content equals it.
         */
        @JvmStatic
        fun matchesParenthesized(current: String, other: String?): Boolean {
            // Equality is checked first, so identical strings match even when empty; an empty
            // string that differs from other returns false.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var index = 0
                var depth = 0
                var position = 0
                while (index < current.length) {
                    val ch = current[index]
                    val nextPosition = position + 1
                    // The scan requires the first char to be '(' and allows depth to return to 0
                    // only at the last char. Example: "(a)(b)" closes at index 2, which is not the
                    // end, so it fails; "(a" ends at depth 1 and fails.
                    if (position == 0 && ch != '(') {
                        return false
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')' && --depth == 0 && position != current.length - 1) {
                        return false
                    }
                    index++
                    position = nextPosition
                }
                // Only the outermost pair is stripped and the rest trimmed: "( abc )" matches abc,
                // while "((abc))" compares "(abc)" with other and is not unwrapped a second time.
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return Strings.trim(inner).toString() == other
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun groupItemCount(group: ItemGroup): Int {
            return group.items().size
        }

        @JvmStatic
        fun keyOf(event: KeyEvent): Long {
            return KeyCodes.fromNative(event.keyCode)
        }

        @JvmStatic
        fun parentView(owner: ViewOwner): View {
            // Throws when the view has no parent or when the parent is not a View, as for a
            // window's root view, whose parent is the view root.
            val parent = owner.getView().parent
            return parent as View
        }
    }

    /**
     * Returns the index one step back, or -1 when no step is possible; every traversal method
     * below relies on that sentinel.
     */
    abstract fun stepBackward(index: Int): Int

    /**
     * Returns the index one step forward, or -1 at the end.
     */
    abstract fun stepForward(index: Int): Int

    /** Steps backward only when a further step backward is still possible. */
    override fun backwardWithinRange(index: Int): Int {
        // Example: if stepBackward(5) is 4 and stepBackward(4) is -1, the result is -1 even though
        // 4 exists, because 4 has no predecessor of its own.
        val previous = stepBackward(index)
        if (previous == -1) {
            return -1
        }
        return if (stepBackward(previous) == -1) -1 else previous
    }

    abstract fun fillList(items: ArrayList<*>)

    /**
     * forward and backward are plain delegations, without the second-step check of the WithinRange
     * variants.
     */
    override fun forward(index: Int): Int {
        return stepForward(index)
    }

    override fun backward(index: Int): Int {
        return stepBackward(index)
    }

    /** Steps forward only when a further step forward is still possible. */
    override fun forwardWithinRange(index: Int): Int {
        // This mirrors backwardWithinRange: stepForward(3) = 4 with stepForward(4) = -1 yields -1.
        val next = stepForward(index)
        if (next == -1) {
            return -1
        }
        return if (stepForward(next) == -1) -1 else next
    }

    abstract fun describe(): String

    override fun toString(): String {
        // Only variant 17 uses describe(); every other variant falls back to Object's toString.
        when (variant) {
            17 -> return describe()
            else -> return super.toString()
        }
    }
}
