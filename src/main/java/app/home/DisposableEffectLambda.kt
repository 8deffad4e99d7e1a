package app.home

import app.effects.DisposableResult

class DisposableEffectLambda(private val owner: gd.a_2, private val kind: Int) : (w0.g0_2) -> Any {
    override fun invoke(scope: w0.g0_2): Any {
        // Both kinds pass the same color to owner. They differ only in the result type returned.
        when (kind) {
            0 -> {
                val color = p1.w_2.g
                gd.a_2.a(owner, color)
                return HomeDisposableResult()
            }

            else -> {
                val color = p1.w_2.g
                gd.a_2.a(owner, color)
                return DisposableResult()
            }
        }
    }
}
