/*
 * Composes a selection handle either inside a row sized from size or directly with the caller's
 * modifier. Both branches remember an a_2 visibility lambda in the composer and pass it, with
 * enabled, to eo.j0_2.d.
 */
package n0

import androidx.compose.ui.Modifier

class b_2(
    val size: Long,
    val enabled: Boolean,
    val modifier: Modifier,
    val state: l_2,
) : Function2<w0.o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: w0.o_2, changed: Int) {
        // Skips the whole body when the low two bits of changed equal 2 and composer.x() allows
        // skipping.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val empty = w0.l_2.a
            // Any size other than the sentinel value wraps the handle in a sized row.
            if (size != 9205357640488583168L) {
                composer.R(-837727128)
                val arrangement = if (enabled) c0.b_2.b else c0.b_2.a
                // Both dimension values are read out of the packed size by d3.g_2.
                val sizedModifier = androidx.compose.foundation.layout.d_2.h(
                    modifier, d3.g_2.b(size), d3.g_2.a(size), 0.0f, 0.0f, 12
                )
                val measurePolicy = c0.o1_2.b(arrangement, i1.b_2.j, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = com.facebook.appevents.h_2.B(sizedModifier, composer)
                val factory = h2.k_2.b
                // V() and p(true) bracket the row: l(factory) is called when O is set and e0()
                // otherwise, and then the policy, locals, key hash and modifier are applied in
                // this order.
                composer.V()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.e0()
                }
                w0.p_2.U(measurePolicy, composer, h2.k_2.f)
                w0.p_2.U(localMap, composer, h2.k_2.e)
                val setKeyHash = h2.k_2.g
                // s8.a_2.p runs only when O is set or the stored value differs from keyHash.
                if (composer.O || composer.G() != keyHash) {
                    s8.a_2.p(keyHash, composer, keyHash, setKeyHash)
                }
                w0.p_2.U(materialized, composer, h2.k_2.d)
                val stateChanged = composer.h(state)
                var visibility = composer.G()
                // The lambda is rebuilt only when state changed or the slot still holds the empty
                // marker, so an unchanged state reuses the remembered lambda.
                if (stateChanged || visibility === empty) {
                    visibility = a_2(state, 0)
                    composer.b0(visibility)
                }
                // Receives the plain Modifier with flags 6, because the caller's modifier already
                // went into the row.
                eo.j0_2.d(Modifier, visibility as () -> Boolean, enabled, composer, 6)
                composer.p(true)
                composer.p(false)
            } else {
                composer.R(-836867312)
                val stateChanged = composer.h(state)
                var visibility = composer.G()
                if (stateChanged || visibility === empty) {
                    visibility = a_2(state, 1)
                    composer.b0(visibility)
                }
                eo.j0_2.d(modifier, visibility as () -> Boolean, enabled, composer, 0)
                composer.p(false)
            }
        }
    }
}
