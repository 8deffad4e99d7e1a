/*
 * Draws image with colorFilter into the draw scope, only while isVisible returns true, and flips
 * it horizontally when mirrored is set.
 */
package n0

class g_2(
    val isVisible: () -> Boolean,
    val mirrored: Boolean,
    val image: p1.g_2,
    val colorFilter: p1.n_2,
) : Function1<h2.j0_2, Unit> {
    override fun invoke(drawScope: h2.j0_2) {
        // This call runs before the visibility check, so it happens even when nothing is drawn.
        drawScope.a()
        if (isVisible()) {
            if (mirrored) {
                val canvas = drawScope.a
                val pivot = canvas.o0()
                val drawContext = canvas.b
                val previousSize = drawContext.E()
                drawContext.t().m()
                try {
                    // Flips the drawing horizontally around the pivot.
                    (drawContext.c as g9.m_2).r(-1.0f, 1.0f, pivot)
                    r1.d_2.F(drawScope, image, colorFilter)
                } finally {
                    // Runs in finally, so previousSize is passed back even when drawing throws.
                    s8.a_2.q(drawContext, previousSize)
                }
            } else {
                r1.d_2.F(drawScope, image, colorFilter)
            }
        }
    }
}
