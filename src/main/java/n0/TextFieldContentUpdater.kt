/*
 * Forwards its stored arguments and the composer to eo.j0_2.c, ignoring the changed argument.
 */
package n0

import androidx.compose.ui.Modifier

class d_2(
    val state: l_2,
    val enabled: Boolean,
    val direction: b3.h_2,
    val crossed: Boolean,
    val size: Long,
    val mod: Modifier,
    val flags: Int,
) : Function2<w0.o_2, Int, Unit> {

    override operator fun invoke(composer: w0.o_2, changed: Int) {
        // The lowest bit is forced on before vh.a_2.k transforms the flags.
        val updatedFlags: Int = vh.a_2.k(flags or 1)
        eo.j0_2.c(state, enabled, direction, crossed, size, mod, composer, updatedFlags)
    }

}
