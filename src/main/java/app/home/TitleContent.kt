package app.home

import com.karumi.dexter.R
import app.ui.lambdas.p4
import ixvelio.app.remove.R as AppR

/**
 * Kind 0 draws the app-name row. Any other kind draws the recommend label. isPro adds the diamond
 * icon in the first case and picks the text color in the second.
 */
class TitleContent(
    val isPro: Boolean,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as w0.o_2
                // Only composer.L() runs when the low two flag bits equal 2 and composer.x()
                // holds, for example 6 and 3 = 2.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val verticalAlignment = i1.b_2.k
                    val modifier = i1.l_2.a
                    val measurePolicy = c0.o1_2.b(c0.k_2.a, verticalAlignment, composer, 48)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = com.facebook.appevents.h_2.B(modifier, composer)
                    val nodeFactory = h2.k_2.b
                    // Row node holding the app name and, for pro users, the diamond icon
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    w0.p_2.U(measurePolicy, composer, h2.k_2.f)
                    w0.p_2.U(localMap, composer, h2.k_2.e)
                    val setCompoundKeyHash = h2.k_2.g
                    if (composer.O || composer.G() != compoundKeyHash) {
                        s8.a_2.p(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    w0.p_2.U(materializedModifier, composer, h2.k_2.d)
                    p4.b(
                        tg.e1_2.t(R.string.app_name, composer),
                        null,
                        p1.w_2.d,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        384,
                        0,
                        131066,
                    )
                    // composer.R(-1211874075) and composer.p(false) sit outside the isPro check,
                    // so both run whether or not the icon is drawn.
                    composer.R(-1211874075)
                    if (isPro) {
                        t0.a1_2.a(
                            pj.m_2.r(AppR.drawable.ic_pro_title_diamond, composer, 6),
                            null,
                            androidx.compose.foundation.layout.c_2.k(modifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                            p1.w_2.h,
                            composer,
                            3504,
                            0,
                        )
                    }
                    // composer.p(false) is followed by composer.p(true), matching the composer.R
                    // call above and the earlier composer.V call.
                    composer.p(false)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p1 as w0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    p4.b(
                        tg.e1_2.t(AppR.string.recommend, composer),
                        androidx.compose.foundation.layout.c_2.h(i1.l_2.a, 6f, 1f),
                        if (isPro) p1.w_2.b else p1.w_2.d,
                        0L,
                        null,
                        v2.z_2.j,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196656,
                        0,
                        131032,
                    )
                }
            }
        }
        return Unit
    }
}
