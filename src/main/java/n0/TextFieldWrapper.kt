/*
 * Wraps one of two composable calls behind a single Function2, and the constructor used to build
 * it selects which call runs.
 */
package n0

import androidx.compose.ui.Modifier

/**
 * value and callback are stored untyped, and type tells invoke which casts apply.
 */
class f_2 private constructor(
    val type: Int,
    val value: Any?,
    val callback: Any?,
    val enabled: Boolean,
    val flags: Int,
) : Function2<w0.o_2, Int, Unit> {

    constructor(modifier: Modifier, callback: () -> Boolean, enabled: Boolean, flags: Int) :
        this(0, modifier, callback, enabled, flags)

    constructor(enabled: Boolean, direction: b3.h_2, handle: m0_2, flags: Int) :
        this(1, direction, handle, enabled, flags)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: w0.o_2, changed: Int) {
        // changed is ignored, and the lowest flag bit is forced on before vh.a_2.k.
        val updatedFlags: Int = vh.a_2.k(flags or 1)
        if (type == 0)
            eo.j0_2.d(value as Modifier, callback as () -> Boolean, enabled, composer, updatedFlags)
        else qr.l_2.k(enabled, value as b3.h_2, callback as m0_2, composer, updatedFlags)
    }
}
