/*
 * Type 0 returns a new o1.b_2 that copies the packed value held in state.b. Types 1 and above
 * clear state.f and return Unit.
 */
package n0

class c0_2(val type: Int, val state: w.m_2) : Function0<Any> {

    override fun invoke(): Any =
        when (type) {
            0 -> o1.b_2((state.b.value as o1.b_2).a_5)
            1 -> {
                state.f = false
                Unit
            }
            else -> {
                state.f = false
                Unit
            }
        }

}
