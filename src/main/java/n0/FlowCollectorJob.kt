/*
 * Collects the flow built from DispatchLambda variant 26 into a b0.f_2 collector that holds the
 * animatable and this scope.
 */
package n0

import app.restyle.DispatchLambda
import kotlinx.coroutines.CoroutineScope

class e0_2(val state: w0.m2_2, val animatable: w.c_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        w0.p_2.V(DispatchLambda(state, 26)).collect(b0.f_2(2, animatable, scope))
    }
}
