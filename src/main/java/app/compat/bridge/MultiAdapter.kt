/*
 * Bundles many unrelated callbacks into one class. It keeps a single untyped target, and each
 * method casts that target to the type it needs, so a method only works when the object given at
 * construction has the matching type. The secondary constructors choose or build the target and
 * set kind, which later selects behaviour only in construct and toString. Some methods share state
 * through the target: the pager methods read and write one PagerModel, the buffer readers share
 * one ByteBuffer with its position and limit, defineYGap pushes onto one Stack, and writeTextUnit
 * calls the Parcel writers in a fixed order.
 */
package app.compat.bridge

import adcache.AdCache
import adload.AdLoadState
import adrequest.AdLoadListener
import adrequest.AdRequest2
import android.app.Dialog
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.lazy.layout.k1_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.r0
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.media3.common.b_2
import app.binding.IndexedFlow
import app.dialog2.ActionItem
import app.events.TokenExpiredException
import app.graphics.InitCallback
import app.graphics.MeasureResult
import app.graphics.MeasureSource
import app.graphics.Measurer
import app.lambda.PackageFragment
import app.lambda.PremiumViewModel
import authinternal.RecaptchaConfigException
import authinternal.RefreshSchedule
import callbacks.Callback
import collect.FixedList
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.internal.zzx
import constants.ClassLiteral
import flows.FlowCollectors
import handles.Handler2
import input.Position
import json.InstanceFactory
import jsonerror.InvalidTypeException
import layout.Remeasurer
import media.FormatBuilder
import media.MimeTypes
import mediautil.CaptionDefaults
import mediautil.CaptionReader
import names.ClassKey
import names.Identifier
import origin.SourceOrigin
import pager.PageEntry
import pager.PagerLayout
import pager.PagerModel
import protobuf.ByteString
import protobuf.RopeByteString
import refresh.TokenRefresher
import rewarded.LoadedAd
import rewarded.RewardHolder
import n0.TextFieldLayout
import n0.TextFieldState
import sheet.LayerSheetBase
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import stateholder.StateHolder
import tasks.TaskCompletionSource2
import textrange.TextRanges
import units.Density
import units.LayoutDirection
import units.TextUnitBits
import units.TextUnitKinds
import visitors.FieldFactory
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * target is a var, and the kind-only constructor assigns it after delegating with null; kind never
 * changes after construction.
 */
@Suppress("UNCHECKED_CAST")
class MultiAdapter(
    var target: Any?,
    val kind: Int
) :
    SourceOrigin,
    m_2,
    AdLoadListener,
    PaywallSyncer,
    OnUserEarnedRewardListener,
    ActionItem,
    InitCallback,
    InstanceFactory,
    OnFailureListener,
    Continuation<Any?, Any?>,
    Callback {

    /**
     * Kinds 14, 23 and 27 get a fresh PremiumViewModel, HashSet or Stack as target. Any other kind
     * leaves target null, so every method that casts it would throw. Kind 27 supplies the Stack
     * that defineYGap needs.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            14 -> target = PremiumViewModel(6)
            23 -> {
                val set = HashSet<Any?>()
                target = set
            }
            27 -> target = Stack<Any?>()
        }
    }

    /**
     * Kind 0 is the only kind that toString formats specially.
     */
    constructor(packageFragment: PackageFragment) : this(packageFragment, 0)

    constructor(module: zzx) : this(module, 18) {
        Preconditions.checkNotNull(module)
    }

    /**
     * Wraps source as a big-endian buffer limited to limit bytes, so remaining2, readShort and
     * readInt see only that prefix. A limit above source.size or below zero makes ByteBuffer.limit
     * throw IllegalArgumentException. The buffer shares source, so later writes to the array show
     * through.
     */
    constructor(source: ByteArray, limit: Int) : this(
        (ByteBuffer.wrap(source).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer,
        22
    )

    companion object {
        @JvmStatic
        fun createRangeInfo(min: Float, max: Float, current: Float): MultiAdapter {
            // Type 1 is Android's RANGE_TYPE_FLOAT, so min, max and current are kept as floats.
            return MultiAdapter(AccessibilityNodeInfo.RangeInfo.obtain(1, min, max, current), 2)
        }
    }

    /**
     * Only the exact name "b" gets a handler, a new FieldFactory bound to this adapter; any other
     * name, including a different case, returns null.
     */
    override fun resolveHandler(name: Identifier): ArgumentHandler? {
        if ("b" == name.asString()) {
            return FieldFactory(this, 2)
        }
        return null
    }

    override fun a(): Int = (target as PagerModel).pageCount()

    /**
     * Gives the index of the last visible page; List.last throws NoSuchElementException when no
     * page is visible.
     */
    override fun m(): Int = ((target as PagerModel).layoutInfo().visiblePages as List<*>).last().let { (it as PageEntry).index }

    override fun x(): Int = (target as PagerModel).firstVisibleOffset

    override fun z(): Int = (target as PagerModel).firstVisiblePage

    /**
     * The view is hidden only while it still has a parent, but the sheet state is reset to 0 in
     * every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as LayerSheetBase).updateState(0)
    }

    /**
     * Suspends until the flow built from the holder's current state yields a value, then returns
     * that value.
     */
    override suspend fun collectState(): Any? {
        val state = (target as StateHolder).state
        return FlowCollectors.awaitValue(IndexedFlow(state, 1))
    }

    fun setHandler(
        state: Position,
        offset: Long,
        isClicked: Boolean,
        anchorNode: TextFieldLayout
    ) {
        // Applies the new selection first and chooses the handle from the result. A collapsed
        // range, such as start 5 and end 5, gets the Cursor handle; any wider range gets the
        // Selection handle.
        val type = if (TextRanges.isCollapsed(
                TextFieldState.updateSelection(target as TextFieldState, state, offset, isClicked, false, anchorNode, false)
            )
        ) Handler2.Cursor else Handler2.Selection
        (target as TextFieldState).setHandler(type)
    }

    override fun onNotify(name: Identifier, classKey: ClassKey, entryName: Identifier) {}

    /**
     * Completes the task held as target; setException below is the failure path, and both need
     * target to be a TaskCompletionSource2.
     */
    fun setResult(result: Any?) {
        (target as TaskCompletionSource2<Any?>).setResult(result)
    }

    fun setException(e: Exception) {
        (target as TaskCompletionSource2<Any?>).setException(e)
    }

    /**
     * Returns null for every key and name.
     */
    override fun newSession(classKey: ClassKey, name: Identifier): PaywallSyncer? {
        return null
    }

    override fun onCompleted(name: Identifier, literal: ClassLiteral) {}

    /**
     * A true value sets the flag; false leaves the model untouched and does not clear it.
     */
    fun applyFlag(flag: Int, value: Boolean) {
        val premiumViewModel = target as PremiumViewModel
        if (value) {
            premiumViewModel.setFlag(flag)
        }
    }

    override fun onDetached() {}

    fun reportSignalFailure() {
        val error = AdColonyMediationAdapter.createSdkError(100, "Failed to get signals from AdColony.")
        AdColonyMediationAdapter.TAG
        error.message
        (target as SignalCallbacks).onFailure(error)
    }

    /**
     * Stores the loaded ad in the cache under the request's key; the cache, request and ad all
     * come from the load state held as target.
     */
    override fun onAdLoaded() {
        val reference = target as AdLoadState
        (reference.cache as AdCache).entries.put((reference.request as AdRequest2).key, reference.ad as LoadedAd)
    }

    /**
     * Ignores size, layoutDirection and density, and makes a fresh Measurer over the same source
     * on each call.
     */
    override fun createMeasurer(
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density
    ): MeasureResult {
        return Measurer(target as MeasureSource)
    }

    /**
     * Only a TokenExpiredException reschedules; any other failure is ignored here.
     */
    override fun onFailure(e: Exception) {
        if (e is TokenExpiredException) {
            val logger = RefreshSchedule.logger
            logger.v("Failure to refresh token; scheduling refresh after failure")
            val schedule = (target as TokenRefresher).schedule as RefreshSchedule
            // Worked values: 30 becomes 60 and 480 becomes 960, 960 stays 960, and any unlisted
            // value such as 45 resets to 30.
            val current = schedule.delaySeconds.toInt()
            // Doubles the delay up to 960 seconds, otherwise starts over at 30
            val next: Long = if (current != 30 && current != 60 && current != 120 && current != 240 && current != 480) {
                if (current != 960) 30L else 960L
            } else {
                val delay = schedule.delaySeconds
                delay + delay
            }
            schedule.delaySeconds = next
            val currentTimeMillis = DefaultClock.getInstance().currentTimeMillis()
            // The deadline counts from now: a 240-second delay at time T gives T + 240000 ms,
            // which matches the postDelayed call below.
            schedule.nextRefreshMillis = schedule.delaySeconds * 1000L + currentTimeMillis
            logger.v("Scheduling refresh for " + schedule.nextRefreshMillis)
            schedule.handler.postDelayed(schedule.refreshRunnable, schedule.delaySeconds * 1000L)
        }
    }

    /**
     * The reward item's type and amount are not passed on; the callback only learns that a reward
     * was earned.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        (target as RewardHolder).callback.onUserEarnedReward()
    }

    /**
     * A visible page reports its laid-out offset directly. Any other page's offset is estimated
     * from its distance to the current page. With current page 2, index 5, page size 100, spacing
     * 10, offset fraction 0.25 and pageSizeWithSpacing 110, the result is 3 × 110 − 0.25 × 110 =
     * 302.5. Pages before the current one get negative values.
     */
    override fun q(index: Int): Float {
        val pager = target as PagerModel
        val visiblePages = pager.layoutInfo().visiblePages as List<*>
        val page = visiblePages.firstOrNull { (it as PageEntry).index == index } as PageEntry?
        return if (page == null) {
            val pagesAway = (index - pager.currentPage()).toFloat()
            val pageSize = pager.pageSize()
            pagesAway * ((pager.layoutState.value as PagerLayout).pageSpacing + pageSize) -
                (pager.scrollPosition.offsetFractionState as ParcelableSnapshotMutableFloatState).floatValue * pager.pageSizeWithSpacing()
        } else {
            page.offset.toFloat()
        }
    }

    override fun onBind(name: Identifier, value: Any?) {}

    /**
     * Kind 15 builds an EnumMap keyed by the first type argument of the Type held as target; every
     * other kind treats target as a no-argument Constructor.
     */
    override fun construct(): Any {
        when (kind) {
            15 -> {
                val target = target as Type
                // A raw type, or a first type argument that is not a plain Class (such as a
                // wildcard or another parameterized type), cannot supply the key class, so both
                // cases throw.
                if (target !is ParameterizedType) {
                    throw InvalidTypeException("Invalid EnumMap type: $target", 0)
                }

                val baseType = target.actualTypeArguments[0]
                if (baseType !is Class<*>) {
                    throw InvalidTypeException("Invalid EnumMap type: $target", 0)
                }
                // The key type is only known at runtime; the enum named here stands in for the erased type argument.
                return EnumMap<TimeUnit, Any>(baseType as Class<TimeUnit>)
            }
            else -> {
                val constructor = target as Constructor<*>
                // An exception thrown inside the constructor body surfaces as a RuntimeException
                // wrapping that exception, not the InvocationTargetException. An abstract class
                // gives InstantiationException, and an inaccessible constructor becomes an
                // AssertionError.
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }
        }
    }

    /**
     * Moves to index, turning scrollOffset into a fraction of one page plus spacing; for example,
     * 55 px at 110 px per page gives 0.5.
     */
    override fun n(index: Int, scrollOffset: Int) {
        val pager = target as PagerModel
        val fraction = scrollOffset.toFloat() / pager.pageSizeWithSpacing()
        val position = pager.scrollPosition
        (position.pageState as ParcelableSnapshotMutableIntState).intValue = index
        (position.nearestRange as r0).b(index)
        (position.offsetFractionState as ParcelableSnapshotMutableFloatState).floatValue = fraction
        // Clears lastKey, then forces a remeasure only when a Remeasurer is attached.
        position.lastKey = null
        val remeasurement = pager.remeasurement.value as Remeasurer?
        remeasurement?.forceRemeasure()
    }

    /**
     * Chains on the task that yields a RecaptchaTasksClient; on success it runs the
     * RecaptchaAction held as target and returns that task.
     */
    override fun then(
        tasks: Task<Any?>
    ): Any? {
        if (tasks.isSuccessful) {
            val client = tasks.getResult() as RecaptchaTasksClient
            return client.executeTask(target as RecaptchaAction)
        }

        // A failed task must carry an exception; checkNotNull throws if it does not.
        val e = Preconditions.checkNotNull(tasks.getException())
        // A config-fetch error becomes a successful task, so the chain continues; every other
        // error is passed on as a failed task.
        if (e is RecaptchaConfigException) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                "Ignoring error related to fetching recaptcha config - ${e.message}"
            }
            return Tasks.forResult("")
        }

        return Tasks.forException<Any?>(e)
    }

    /**
     * Walks descriptors laid out as a type byte, a length byte and a body. Only type-134 bodies
     * are parsed, and each one builds a new list of caption formats that replaces the earlier
     * result. If no such descriptor appears, the target list (possibly null) is returned.
     */
    fun parseClosedCaptions(index: k1_2): List<*>? {
        var result: List<*>? = target as FixedList<*>?
        val temp = CaptionReader(index.d as ByteArray)
        while (temp.bytesLeft() > 0) {
            val type = temp.readUnsignedByte()
            val list = temp.readUnsignedByte()
            // packetEnd is fixed before the body is read, and the position is reset to it after
            // each descriptor, so trailing bytes and other descriptor types are skipped.
            val packetEnd = temp.position + list
            if (type == 134) {
                val formats = ArrayList<b_2>()
                result = formats
                // The low five bits give the service count, from 0 to 31.
                val packetData = temp.readUnsignedByte() and 31
                for (serviceNumber in 0 until packetData) {
                    val read = temp.readString(3, StandardCharsets.UTF_8)
                    val info = temp.readUnsignedByte()
                    // The high bit picks the format. Info 133 has bit 128 set, giving cea-708 on
                    // channel 133 and 63 = 5; info 21 gives cea-608 on channel 1.
                    val res = info and 128 != 0
                    val packet_size: String
                    val size: Int
                    if (res) {
                        size = info and 63
                        packet_size = "application/cea-708"
                    } else {
                        packet_size = "application/cea-608"
                        size = 1
                    }
                    // One flags byte is read and the next byte is skipped. For cea-708, bit 64 of
                    // the flags selects initialization data [1], otherwise [0]; cea-608 gets none.
                    val _field = temp.readUnsignedByte().toByte()
                    temp.skipBytes(1)
                    var bytePacketData: List<ByteArray>? = null
                    if (res) {
                        val isWideAspectRatio = _field.toInt() and 64 != 0
                        val instance = CaptionDefaults.emptyBytes
                        bytePacketData = Collections.singletonList(
                                if (isWideAspectRatio) byteArrayOf(1) else byteArrayOf(0)
                        )
                    }
                    val builder = FormatBuilder()
                    builder.sampleMimeType = MimeTypes.normalizeMimeType(packet_size)
                    builder.language = read
                    builder.accessibilityChannel = size
                    builder.initializationData = bytePacketData
                    formats.add(b_2(builder))
                }
            }
            temp.setPosition(packetEnd)
        }
        return result
    }

    /**
     * Counts the bytes between the buffer's position and its limit.
     */
    fun remaining2(): Int = (target as ByteBuffer).remaining()

    /**
     * Reads at an absolute index and leaves the position unchanged. The check uses remaining, so
     * with position 0 and limit 10, index 8 reads but index 9 returns -1. readInt works the same
     * way with four bytes.
     */
    fun readShort(index: Int): Short {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() - index >= 2) buffer.getShort(index) else -1
    }

    fun readInt(index: Int): Int {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() - index >= 4) buffer.getInt(index) else -1
    }

    fun writeByte2(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    /**
     * Balanced pieces are merged into the stack of ropes. Unbalanced ropes are split into their
     * halves, and any other ByteString type throws.
     */
    fun defineYGap(stackElement: ByteString) {
        if (stackElement.isBalanced()) {
            val length = stackElement.size()
            val adjustStetHeight = RopeByteString.minLengthByDepth
            // For a missing length, binarySearch returns -(insertion point) - 1, and this
            // conversion yields the index of the largest table entry not above the length. For a
            // table 1, 2, 3, 5, 8 and length 4, -4 becomes 2 (entry 3), and newLeft is 5. The
            // table must have an entry after that one.
            var binarySearchIndex = Arrays.binarySearch(adjustStetHeight, length)
            if (binarySearchIndex < 0) {
                binarySearchIndex = -(binarySearchIndex + 1) - 1
            }
            val newLeft = adjustStetHeight[binarySearchIndex + 1]
            val rootLength = target as Stack<ByteString>
            // If the stack is empty or its top is at least newLeft long, the piece is pushed as
            // is.
            if (rootLength.isEmpty() || rootLength.peek().size() >= newLeft) {
                rootLength.push(stackElement)
            } else {
                val r = adjustStetHeight[binarySearchIndex]
                // Otherwise the top and any deeper pieces shorter than r are joined, with popped
                // pieces placed on the left so byte order stays as pushed.
                var c = rootLength.pop()
                while (!rootLength.isEmpty() && rootLength.peek().size() < r) {
                    val array = rootLength.pop()
                    c = RopeByteString(array, c)
                }
                var rootElement = RopeByteString(c, stackElement)
                // The combined piece keeps absorbing stack entries shorter than the next table
                // entry above its own total length, and only then is pushed.
                while (!rootLength.isEmpty()) {
                    val getX = RopeByteString.minLengthByDepth
                    var rootIndexIndex = Arrays.binarySearch(getX, rootElement.totalLength)
                    if (rootIndexIndex < 0) {
                        rootIndexIndex = -(rootIndexIndex + 1) - 1
                    }
                    val thisIndexInRopeMatrixCoord = rootIndexIndex + 1
                    val currentLevelCount = getX[thisIndexInRopeMatrixCoord]
                    if (rootLength.peek().size() >= currentLevelCount) {
                        break
                    } else {
                        val thisIndexInRootElement = rootLength.pop()
                        rootElement = RopeByteString(thisIndexInRootElement, rootElement)
                    }
                }
                rootLength.push(rootElement)
            }
        } else if (stackElement is RopeByteString) {
            // The left half goes before the right half, so leaves reach the stack in byte order.
            defineYGap(stackElement.left)
            defineYGap(stackElement.right)
        } else {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found ${stackElement.javaClass}")
        }
    }

    /**
     * Affects later readShort and readInt calls on the same buffer.
     */
    fun setByteOrder(value: ByteOrder) {
        (target as ByteBuffer).order(value)
    }

    /**
     * Kind 0 prints the fragment and the keys of its classesByName; every other kind uses
     * Object.toString.
     */
    override fun toString(): String {
        val buffer = when (kind) {
            0 -> {
                val fragment = target as PackageFragment
                "$fragment: ${fragment.classesByName.keys}"
            }
            else -> super.toString()
        }
        return buffer
    }

    fun onCleared() {}

    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    /**
     * Reads the OK label from the activity's own resources.
     */
    override fun getLabel(): String {
        return (target as EnhanceImageActivity).getString(R.string.common_ok)
    }

    /**
     * Phone factors come first, then TOTP factors. A null l gives an empty list, and each call
     * returns a new list.
     */
    fun getMultiFactorInfos(): ArrayList<Any> {
        val result: ArrayList<Any>
        val buffer = (target as zzx).l
        if (buffer != null) {
            result = ArrayList()
            for (info in buffer.a as List<PhoneMultiFactorInfo>) {
                result.add(info)
            }
            for (info in buffer.b as List<TotpMultiFactorInfo>) {
                result.add(info)
            }
        } else {
            result = ArrayList()
        }
        return result
    }

    /**
     * A null dialog is ignored.
     */
    override fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /**
     * Writes one tag byte, then a float for any raw type not matching 0L. 4294967296L writes 1
     * then the value, 8589934592L writes 2 then the value, 0L writes 0 alone, and any other type
     * writes 0 then the value. A reader must follow the same order.
     */
    fun writeTextUnit(l: Long) {
        val type = TextUnitBits.rawType(l)
        var result = 0
        if (!TextUnitKinds.isSame(type, 0L)) {
            if (TextUnitKinds.isSame(type, 4294967296L)) {
                result = 1
            } else {
                if (TextUnitKinds.isSame(type, 8589934592L)) {
                    result = 2
                }
            }
        }
        writeByte2(result.toByte())
        val rawType = TextUnitBits.rawType(l)
        if (!TextUnitKinds.isSame(rawType, 0L)) {
            writeFloat2(TextUnitBits.value(l))
        }
    }
}
