package app.editor2

import androidx.compose.foundation.layout.c_2
import b3.i_2
import i1.l_2
import app.graphics.w_2
import ixvelio.app.remove.R
import app.ui.lambdas.p4
import app.ui.lambdas.w4_2
import app.ui.lambdas.x4_2
import tg.e1_2
import w0.o_2

class MaxSelectedLambda(val maxCount: Int,val kind:Int) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {

        // kind 0 draws the message text; any other kind wraps a kind-0 instance with the same
        // maxCount.
        if (kind == 0) {
            val composer = p2 as o_2
            val bit = p3 as Int
            // The text is skipped only when bits match 0x10 under mask 0x11 and x() is true.
            if ((bit and 0x11) == 0x10 && composer.x()) {
                composer.L()
            } else {
                // maxCount fills the placeholder in the max_selected_photos string.
                val content = e1_2.u(R.string.max_selected_photos, arrayOf(maxCount), composer)
                val textStyle =
                    (composer.k(x4_2.a) as w4_2).k
                p4.b(
                    content,
                    c_2.h(
                        l_2.a,
                        16f, 12f
                    ),
                    w_2.d,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    i_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    432,
                    0,
                    65016
                )
            }
        } else {
            val composer = p2 as o_2
            yn.a_2.a(
                null,
                i0.e_2.a,
                va.a_2.e(w_2.b(w_2.b, 0.8f, 14), composer, 6),
                va.a_2.f(4f, 62),
                null,
                e1.e_2.c(-218693198, MaxSelectedLambda(maxCount, 0), composer),
                composer,
                196608,
                17
            )
        }
        return Unit
        
    }
}
