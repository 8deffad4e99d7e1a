/*
 * Converts between packed o1.b_2 values and w.o_2 pairs, with the direction chosen by type. The
 * companion holds one shared instance for each type.
 */
package n0

import kotlin.jvm.internal.Lambda

class b0_2(arity: Int, val type: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (type) {
            0 -> {
                val packed = (value as o1.b_2).a_5
                // A packed value that fails k_2.q maps to f0_2.a instead of being split into a
                // pair.
                if (com.facebook.appevents.k_2.q(packed)) w.o_2(o1.b_2.d(packed), o1.b_2.e(packed))
                else f0_2.a
            }
            1 -> {
                val vector = value as w.o_2
                o1.b_2(com.facebook.appevents.k_2.b(vector.a, vector.b))
            }
            else -> {
                // Only checks the cast, so a value of any other type throws ClassCastException.
                value as w2.z_2
                Unit
            }
        }

    companion object {
        @JvmField
        val TO_VECTOR = b0_2(1, 0)

        @JvmField
        val FROM_VECTOR = b0_2(1, 1)

        @JvmField
        val NO_OP = b0_2(1, 2)
    }
}
