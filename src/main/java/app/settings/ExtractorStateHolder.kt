/*
 * Holds three untyped slots whose meaning depends on the constructor that filled them. After the
 * no-argument constructor, listeners is a copy-on-write list of callbacks and stateFlow is a flow
 * seeded with null; updateState changes that value and notifies listeners. combineStates and
 * pickState build the merged value. After the g6.r_2 constructor, sniffExtractor chooses an
 * extractor for an input and caches it in stateFlow, and loadState holds the current input for
 * getCurrentInputPosition.
 */
package app.settings

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import i2.c3_2
import java.io.EOFException
import java.util.concurrent.CopyOnWriteArrayList
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import sq.w1_2

class ExtractorStateHolder {

    val listeners: Any?

    var stateFlow: Any? = null

    var loadState: Any? = null

    constructor() {
        listeners = CopyOnWriteArrayList<(y7.p_2) -> Unit>()
        val flow: w1_2<y7.p_2?> = sq.j1_2.c(null)
        stateFlow = flow
        loadState = sq.e1_2(flow)
    }

    constructor(view: View, view1: View, view2: View)  {
        listeners = view
        stateFlow = view1
        loadState = view2
    }

    constructor(layout: ConstraintLayout, view1: View, view2: View, view3: TextView) : super()  {
        listeners = view1
        stateFlow = view2
        loadState = view3
    }

    constructor(factory: g6.r_2) {
        listeners = factory
    }

    constructor(activity: EnhanceImageActivity, primary: pt.z_2, secondary: hv.f_2)   {
        listeners = primary
        stateFlow = secondary

        activity.lifecycle.a(c3_2(this, 2))
    }

    @Suppress("UNCHECKED_CAST")
    fun updateState(transform: (y7.p_2?) -> y7.p_2?) {
        // Retries until flow.j accepts the swap. Each pass re-reads the value and reruns
        // transform, so transform may run more than once.
        while (true) {
            val flow = stateFlow as w1_2<y7.p_2?>
            val value = flow.value
            val current: y7.p_2? = value
            val updated = transform(current)
            if (current == updated) {
                return
            }

            if (flow.j(value, updated)) {
                // Listeners run only after a successful swap and only for a non-null value, so a
                // reset to null notifies nobody.
                updated?.let { newState ->
                    (listeners as CopyOnWriteArrayList<(y7.p_2) -> Unit>).forEach { listener ->
                        listener(newState)
                    }
                }
                return
            }
        }
    }

    fun getCurrentInputPosition(): Long {
        // Gives -1 before any input has been stored, otherwise the input's d.
        val input = loadState as g6.l_2?
        return input?.d ?: -1L
    }

    fun sniffExtractor(
        reader: o5.h_2,
        uri: Uri?,
        map: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: z5.q0
    ) {
        val input = g6.l_2(reader, position, length)
        loadState = input

        // An extractor chosen by an earlier call is kept. The new input is still stored, but there
        // is no sniffing and no call to g(output).
        if (stateFlow as g6.o_2? != null) {
            return
        }

        val extractors = (listeners as g6.r_2).b(uri, map)
        val failures = tf.h0_2.o(extractors.size)
        // A lone candidate is taken without calling c on it.
        if (extractors.size == 1) {
            stateFlow = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    // The first extractor whose c returns true wins. Those returning false add
                    // their e() to failures, while an EOFException moves on without recording
                    // anything.
                    if (extractor.c(input)) {
                        stateFlow = extractor
                        break
                    }
                    failures.d(extractor.e())
                } catch (e: EOFException) {
                    // The input ended while sniffing; try the next extractor.
                } finally {
                    // Each attempt must end with either a chosen extractor or the input back at
                    // position, and f is reset before the next candidate.
                    m5.a_2.j(stateFlow as g6.o_2? != null || input.d == position)
                    input.f = 0
                }
            }
            // Also reached with no candidates, which gives "None of the available extractors ()
            // could read the stream."
            if (stateFlow as g6.o_2? == null) {
                val joiner = sf.h_2(", ")
                val names = tf.u_2.t(tf.h0_2.q(extractors), wh.w_2(8)).iterator()
                val sb = StringBuilder()
                joiner.a(sb, names)
                val message =
                    "None of the available extractors (" + sb.toString() + ") could read the stream."
                uri!!
                val failureList = failures.g()
                val exception = m6.d_2(
                    message, null, false, 1
                )
                tf.h0_2.p(failureList)
                throw exception
            }

        }
        (stateFlow as g6.o_2).g(output)
    }

    companion object {
        /**
         * For each field, the previous value is used, or y7.i0_2.c when there is none. current.a
         * acts as the refresh state, current's own field is the fallback and extra's field is the
         * incoming value.
         */
        @JvmStatic
        fun combineStates(holder: ExtractorStateHolder, previous: y7.p_2?, current: y7.k0_2, extra: y7.k0_2?): y7.p_2 {
            val fallback = y7.i0_2.c
            return y7.p_2(
                pickState(previous?.a ?: fallback, current.a, current.a, extra?.a),
                pickState(previous?.b ?: fallback, current.a, current.b, extra?.b),
                pickState(previous?.c ?: fallback, current.a, current.c, extra?.c), current, extra
            )
        }

        @JvmStatic
        fun pickState(previous: y7.j0_2, refresh: y7.j0_2, fallback: y7.j0_2, incoming: y7.j0_2?): y7.j0_2 = when {
            incoming == null -> fallback
            previous !is y7.h0_2 || refresh is y7.i0_2 && incoming is y7.i0_2 -> incoming
            else -> previous
        }
    }

}
