/*
 * Holds one integer kind, an integer position and an untyped target, and each method casts target
 * to the type its role needs, so the constructor used decides which methods are valid. The roles
 * include a synchronized reference count that runs a dispatcher on reaching zero, growable int
 * buffers of three- or four-int entries with a quicksort, and a char buffer that can be returned
 * to a shared pool. It also drives a gesture state machine over a ContainerState, transforms and
 * optionally queues encoding of a decoded resource, and makes a billing override call. The last
 * role reads length-prefixed integers.
 */
package app.gesture

import android.animation.ValueAnimator
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.k0_2
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.z_2
import com.bumptech.glide.k_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog2.ActionItem
import app.dispatch.TaskDispatcher
import engine.DecodeTask
import engine.LockedHandle
import engine.ResourceHandle
import engine.SourceCacheKey
import engine.TransformedCacheKey
import enums.EnumOrdinals
import extractor.PeekableInput
import app.editor.core.ActivityHost
import java.util.Arrays
import kotlin.jvm.internal.l_2
import load.ResourceTransform
import load.ResultEncoder
import loader.LoadEntry
import matrix.UpdateFactory
import media.CaptionReader
import pool.CharArrayPool
import registry.EncoderRegistry
import widgets.ViewAction
import zoom.ContainerState
import zoom.IdleListener
import zoom.ScrollInertia

class Holder : zzr, ActionItem, ViewAction {
    /**
     * Set by every constructor and never changed; the constructors branch on it, and toString
     * checks it for 7.
     */
    @JvmField
    val kind: Int
    /**
     * Its meaning depends on the role: reference count, used length of a buffer, gesture state,
     * data source code, billing request type or bytes consumed.
     */
    @JvmField
    var position = 0
    /**
     * Each method casts this to the type it expects, so calling a method that does not match the
     * constructed role fails with ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * The marker byte only selects this overload; kind 16 prepares the scratch reader that
     * readVarInt peeks bytes into.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = CaptionReader(8)
            else -> position = 0
        }
    }

    /**
     * The marker char only selects this overload, leaving position 0 and target null.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(size: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 9 gets the int buffer that addQuad, addVertex and sort work on.
            9 -> target = IntArray(size)
            else -> {
                target = ByteArray(size)
                position = 0
            }
        }
    }

    /**
     * This overload and the one taking target first differ only in parameter order.
     */
    constructor(position: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.position = position
        this.target = target
    }

    /**
     * Kind 15 wraps the object whose b field processTouchEvent and trySetState read as the
     * ContainerState.
     */
    constructor(value: k0_2) {
        kind = 15
        target = value
    }

    constructor(target: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    constructor(a: Boolean, b: Boolean, c: Boolean) {
        kind = 13
        // Position becomes 1 if any flag is true, so (false, true, false) gives 1 and three falses
        // give 0.
        position = if (!a && !b && !c) 0 else 1
    }

    override fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun applyState(view: View): Boolean {
        (target as BottomSheetBehavior<View>).state = position
        return true
    }

    fun release() {
        // Locking on this keeps concurrent release and increment calls from losing counts.
        synchronized(this) {
            position--
            if (position <= 0) {
                (target as TaskDispatcher?)?.run()
            }
        }
    }

    fun increment() {
        synchronized(this) {
            position++
        }
    }

    override fun getLabel(): String {
        return (target as ActivityHost).getString(position)
    }

    override fun toString(): String {
        return if (kind == 7) String(target as CharArray, 0, position) else super.toString()
    }

    fun swapEntries(a: Int, b: Int) {
        (target as IntArray).apply {
            // Swaps two entries of three ints each; a and b must be entry starts so that the +1
            // and +2 slots belong to the same entries.
            val tmp = this[a]
            this[a] = this[b]
            this[b] = tmp

            // The right side is read first, then also stores the old a slot into b, so the pair is
            // swapped without a temporary.
            this[a + 1] = this[b + 1].also {
                this[b + 1] = this[a + 1]
            }

            this[a + 2] = this[b + 2].also {
                this[b + 2] = this[a + 2]
            }
        }
    }

    fun addQuad(a: Int, b: Int, c: Int, d: Int) {
        val next = position + 4
        // The buffer doubles when the entry would reach or pass its end; with size 8 and position
        // 4, next is 8, so it grows to 16 even though four ints would just fit.
        if (next >= (target as IntArray).size) {
            target = Arrays.copyOf(target as IntArray, (target as IntArray).size * 2)
        }
        target.apply {
            (this as IntArray)[position] = a
            this[position + 1] = b
            this[position + 2] = c
            this[position + 3] = d
        }
        position = next
    }

    // Quicksort over entries of three ints, ordered by the first value and then the second.
    fun sort(low: Int, hight: Int) {
        // Both bounds are entry starts and hight is inclusive, since its entry is the pivot.
        if (low < hight) {
            // Multiplication binds first, so pi starts at low - 3, one entry before the range.
            var pi = low - 1 * 3
            // Scans every entry before the pivot, moving each that sorts at or before it into the
            // left part.
            for (k in low until hight step 3) {
                if (
                    (target as IntArray)[k] < (target as IntArray)[hight]
                    || (target as IntArray)[k] == (target as IntArray)[hight] && (target as IntArray)[k + 1] <= (target as IntArray)[hight + 1]
                ) {
                    pi += 3
                    swapEntries(pi, k)
                }
            }

            // Moves the pivot just after the last smaller entry. For first values 5, 1, 3 at 0, 3
            // and 6, the 1 is swapped to 0, then the pivot 3 goes to 3, giving 1, 3, 5.
            swapEntries(pi + 3, hight)
            sort(low, pi)
            // The right part starts one entry past the pivot's new place at pi + 3.
            sort(pi + 6, hight)
        }
    }

    fun addVertex(i: Int, j: Int, k: Int) {
        val next = position + 3
        if (next >= (target as IntArray).size) {
            target = Arrays.copyOf(target as IntArray, (target as IntArray).size * 2)
        }
        target.apply {
            (this as IntArray)[position] = (i + k)
            this[position + 1] = (j + k)
            this[position + 2] = k
        }
        position = next
    }

    fun ensureCapacity(position: Int, length: Int) {
        val extended = position + length
        // The parameter shadows the field; the array grows to the larger of position + length and
        // twice position, so position 10, length 3 and size 12 grow it to 20.
        if ((target as CharArray).size <= extended) {
            target = Arrays.copyOf(target as CharArray, if (extended >= position * 2) extended else position * 2)
        }
    }

    fun appendText(string: String) {
        val chars = string.toCharArray()
        // An empty string returns before any capacity check.
        if (chars.isEmpty()) return
        ensureCapacity(position, chars.size)
        val array = target as CharArray
        chars.copyInto(array, position)
        position += chars.size
    }

    // Hands the char buffer back to the shared pool while the pool stays under its limit.
    fun releaseToPool() {
        val array = target as CharArray
        // Locking on the pool object keeps the read of charsTotal and its update together.
        synchronized(CharArrayPool) {
            val total = CharArrayPool.charsTotal
            // The comparison is strict, so an array that would bring the total exactly to maxChars
            // is not kept.
            if (array.size + total < CharArrayPool.maxChars) {
                CharArrayPool.charsTotal = total + array.size
                CharArrayPool.arrays.addLast(array)
            }
        }
    }

    // Returns 0 when the event is ignored, 1 when it is only observed and 2 when it is consumed.
    fun processTouchEvent(event: MotionEvent): Int {
        l_2.e0(0, "processTouchEvent:", "start.")
        // While animating, every event is consumed without reaching either detector.
        if (position == 3) return 2
        val engine = (target as k0_2).b as ContainerState
        var scaleResult = engine.scaleDetector.gestureDetector.onTouchEvent(event)
        l_2.e0(0, "processTouchEvent:", "scaleResult:", scaleResult)

        // The fling detector is skipped while pinching; `or` evaluates both sides, so outside
        // pinching both detectors see every event.
        if (position != 2) {
            scaleResult = scaleResult or engine.flingDetector.gestureDetector.onTouchEvent(event)
            l_2.e0(0, "processTouchEvent:", "flingResult:", scaleResult)
        }

        // When a scroll ends on up or cancel, an overscrolled pan animates back by its correction;
        // otherwise the state returns to idle.
        if (position == 1) {
            val actionMasked = event.actionMasked
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                l_2.e0(1, "processTouchEvent:", "up event while scrolling, dispatching endScrollGesture.")
                val fling = engine.flingDetector
                val pan = fling.panManager
                if (pan.horizontalOverScroll || pan.verticalOverScroll) {
                    val correction = pan.computeCorrection()
                    if (correction.x != 0f || correction.y != 0f) {
                        val inertia = ScrollInertia(correction, 1)
                        fling.animator.animateUpdate(UpdateFactory.create(inertia))
                    } else {
                        fling.stateController.trySetState(0)
                    }
                } else {
                    fling.stateController.trySetState(0)
                }
            }
        }

        // Handled events are consumed once the state is non-idle; if no detector handled the
        // event, the state is reset to idle.
        return if (scaleResult && position != 0) {
            l_2.e0(0, "processTouchEvent:", "returning: TOUCH_STEAL")
            2
        } else if (scaleResult) {
            l_2.e0(0, "processTouchEvent:", "returning: TOUCH_LISTEN")
            1
        } else {
            l_2.e0(0, "processTouchEvent:", "returning: TOUCH_NO")
            trySetState(0)
            0
        }
    }

    fun trySetState(newState: Int): Boolean {
        l_2.e0(0, "trySetState:", stateName(newState))
        val engine = (target as k0_2).b as ContainerState
        // Before the matrix is ready every request fails and the state is left unchanged.
        if (!engine.matrix.isReady) return false

        val currentState = position
        // A repeated state is accepted without work, except animating, which falls through so
        // running animators are cancelled again.
        if (newState == currentState && newState != 3) return true
        when (newState) {
            // Listeners are notified before position changes, so they still see the previous
            // state.
            0 -> {
                val callbacks = engine.callbacks
                for (listener in callbacks.listeners as ArrayList<IdleListener>) {
                    listener.onIdle(callbacks.engine as ContainerState)
                }
            }
            // Scrolling is refused during pinching or animating, and pinching and flinging are
            // refused during animating.
            1 -> if (currentState == 2 || currentState == 3) return false
            2 -> if (currentState == 3) return false
            4 -> if (currentState == 3) return false
        }

        // Leaving animating cancels and clears all animators, and leaving flinging stops the
        // scroller; for example, going from 4 to 1 finishes the scroller first, then sets 1.
        when (currentState) {
            3 -> engine.matrix.animators.run {
                forEach {
                    (it as ValueAnimator).cancel()
                }
                clear()
            }
            4 -> engine.flingDetector.scroller.forceFinished(true)
        }

        l_2.e0(1, "setState:", stateName(newState))
        position = newState
        return true
    }

    companion object Helper {
        // States: 0 idle, 1 scrolling, 2 pinching, 3 animating, 4 flinging.
        @JvmStatic
        fun stateName(state: Int): String = when (state) {
            0 -> "IDLE"
            1 -> "SCROLLING"
            2 -> "PINCHING"
            3 -> "ANIMATING"
            4 -> "FLINGING"
            else -> ""
        }
    }

    fun transform(decoded: ResourceHandle): ResourceHandle {
        val task = target as DecodeTask
        val resourceClass: Class<*> = decoded.get().javaClass
        val dataSource = position
        val helper = task.helper
        var transformation: ResourceTransform? = null
        var transformed: ResourceHandle
        // Data source 4 skips the transformation, leaving transformation null for the key built
        // below.
        if (dataSource != 4) {
            transformation = helper.getTransformation(resourceClass)
            transformed = transformation.transform(task.context, decoded, task.width, task.height)
        } else {
            transformed = decoded
        }

        // The decoded handle is recycled only when a different handle replaced it.
        if (decoded != transformed) {
            decoded.recycle()
        }

        var encoder: ResultEncoder? = null
        val encodeStrategy: Int
        if ((helper.environment.b.d as EncoderRegistry).find(transformed.getResourceClass()) != null) {
            val registry = helper.environment.b
            encoder = (registry.d as EncoderRegistry).find(transformed.getResourceClass())
            if (encoder == null) throw k_2(transformed.getResourceClass())
            encodeStrategy = encoder.getStrategy(task.options)
        } else {
            // With no encoder registered the strategy is 3, which the error text below calls NONE.
            encodeStrategy = 3
        }

        val sourceKey = task.sourceKey
        val loadData = helper.getLoadData()
        // True when any load entry shares the task's source key.
        val isSourceKey = loadData.indexOfFirst {
            (it as LoadEntry).sourceKey == sourceKey
        } != -1

        val isCacheable = when (task.cacheStrategy.type) {
            0, 1 -> false
            else -> (!isSourceKey && dataSource == 3 || dataSource == 1) && encodeStrategy == 2
        }

        if (isCacheable) {
            if (encoder == null) throw k_2(transformed.get().javaClass)
            val key: Any = when (EnumOrdinals.ordinal(encodeStrategy)) {
                0 -> SourceCacheKey(task.sourceKey, task.signature)
                1 -> TransformedCacheKey(
                    helper.environment.a,
                    task.sourceKey,
                    task.signature,
                    task.width,
                    task.height,
                    transformation,
                    resourceClass,
                    task.options
                )
                else -> throw IllegalArgumentException("Unknown strategy: ${when (encodeStrategy) {
                    1 -> "SOURCE"
                    2 -> "TRANSFORMED"
                    3 -> "NONE"
                    else -> "null"
                }}")
            }

            // A pooled handle wraps the transformed resource as unrecycled and locked, and the
            // encode request and the caller both receive this wrapper.
            val locked = (LockedHandle.POOL.acquire() as LockedHandle).apply {
                this.recycled = false
                this.locked = true
                this.resource = transformed
            }
            val request = task.encodeRequest
            request.key = key
            request.encoder = encoder
            request.resource = locked
            transformed = locked
        }

        return transformed
    }

    override fun zza(zzp1: zzp): Any {
        val client = target as z_2
        // Position selects the operation name, and values outside 2 to 6 map to the
        // product-details query.
        val type = position
        try {
            // A missing service throws here, so it takes the same error path as a failing call.
            val service = client.E ?: throw NullPointerException()
            service.zza(
                client.C.packageName,
                when (type) {
                    2 -> "LAUNCH_BILLING_FLOW"
                    3 -> "ACKNOWLEDGE_PURCHASE"
                    4 -> "CONSUME_ASYNC"
                    5 -> "IS_FEATURE_SUPPORTED"
                    6 -> "START_CONNECTION"
                    else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                },
                x_2(zzp1)
            )
        } catch (e: Exception) {
            client.G(28, c0_2.r, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
            // On failure the callback is given 0, and either way the method returns the same fixed
            // description string.
            zzp1.zzb(0)
        }
        return "billingOverrideService.getBillingOverride"
    }

    // Reads a length-prefixed unsigned integer whose leading one bit gives the byte count.
    fun readVarInt(byteBufferInputStream: PeekableInput): Long {
        val scratch = target as CaptionReader
        // Only the first byte is peeked here; position, not the input, records how many bytes were
        // used.
        byteBufferInputStream.peekFully(scratch.data, 0, 1, false)
        val lengthSize = scratch.data[0].toInt() and 255

        // A zero byte has no marker bit, so Long.MIN_VALUE is returned and position is not
        // advanced.
        if (lengthSize == 0) return Long.MIN_VALUE
        var mask = 128
        var length = 0
        // Each zero bit above the marker adds one more byte; 0x40 stops at mask 64 with length 1.
        while ((lengthSize and mask) == 0) {
            mask = mask shr 1
            length++
        }
        // Clearing the marker leaves the remaining bits as the high part; for 0x40 that is 0, and
        // a following byte 0x05 then gives 5.
        var value = (lengthSize and mask.inv()).toLong()
        byteBufferInputStream.peekFully(scratch.data, 1, length, false)
        var i = 0
        while (i < length) {
            // i is incremented first, so bytes 1 to length are read after the length byte.
            i++
            value = (scratch.data[i].toInt() and 255).toLong() + (value shl 8)
        }
        // Adds the length byte plus the extra bytes, so 0x40 0x05 advances position by 2.
        position = length + 1 + position
        return value.toLong()
    }
}
