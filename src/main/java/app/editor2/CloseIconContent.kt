package app.editor2

import androidx.compose.foundation.layout.FillElement
import app.palette.IconColors
import ixvelio.app.remove.R

/**
 * Mode picks one of four close icons, and any mode above 2 behaves as mode 3. The companion holds
 * one instance per mode.
 */
class CloseIconContent(val mode: Int) : (w0.o_2, Int) -> Unit {

    override fun invoke(composer: w0.o_2, changed: Int) {
        when (mode) {
            0 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = i1.l_2.a
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    // The box itself gets fillMaxSize. The plain modifier i1.l_2.a is kept for the
                    // icon inside it.
                    val measurePolicy = c0.r_2.e(i1.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = com.facebook.appevents.h_2.B(fillMaxSize, composer)
                    val nodeFactory = h2.k_2.b
                    // Emits the box node, then applies its measure policy, locals, key hash and modifier.
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    w0.p_2.U(measurePolicy, composer, h2.k_2.f)
                    w0.p_2.U(localMap, composer, h2.k_2.e)
                    val setCompositeKeyHash = h2.k_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        s8.a_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.p_2.U(materializedModifier, composer, h2.k_2.d)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val painter = pj.m_2.r(R.drawable.circle_close_button, composer, 6)
                    val tint = p1.w_2.h
                    t0.a1_2.a(
                        painter,
                        null,
                        androidx.compose.foundation.layout.d_2.i(boxScope.a(modifier, i1.b_2.c), 12f),
                        tint,
                        composer,
                        3120,
                        0
                    )
                    // Only mode 0 calls V(), so only mode 0 calls p(true).
                    composer.p(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Modes 1 and 3 differ only in the drawable: ic_close_black_24dp here,
                    // ic_close in mode 3.
                    t0.a1_2.a(
                        pj.m_2.r(R.drawable.ic_close_black_24dp, composer, 6),
                        null,
                        null,
                        IconColors.closeTint,
                        composer,
                        3120,
                        4
                    )
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Unlike modes 1 and 3, this passes 0L as the tint, with flags 48 and 12.
                    t0.a1_2.a(
                        pj.m_2.r(R.drawable.ic_close, composer, 6),
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    t0.a1_2.a(
                        pj.m_2.r(R.drawable.ic_close, composer, 6),
                        null,
                        null,
                        IconColors.closeTint,
                        composer,
                        3120,
                        4
                    )
                }
            }
        }
    }


    /**
     * These instances hold nothing but mode, so each can be reused across calls.
     */
    companion object {
        val closeButtonLarge: CloseIconContent = CloseIconContent(0)
        val closeIconBlack: CloseIconContent = CloseIconContent(1)
        val closeIcon: CloseIconContent = CloseIconContent(2)
        val closeIconTinted: CloseIconContent = CloseIconContent(3)
    }
}
