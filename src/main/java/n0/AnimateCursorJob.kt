/*
 * Runs one suspend call on state, passing the offset wrapped as o1.b_2 along with f0_2.d.
 */
package n0

import kotlinx.coroutines.CoroutineScope

class d0_2(val state: w.c_2, val offset: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.c(o1.b_2(offset), f0_2.d)
    }

}
