package app.home

import ixvelio.app.remove.R
import app.ui.lambdas.p4
import app.ui.lambdas.w4_2
import app.ui.lambdas.x4_2

/**
 * Each instance branches on kind. The companion uses kinds 0 to 6. Any kind above 5 falls to the
 * else branch, which returns the padding value rather than Unit.
 */
class ComposeLambda(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as w0.o_2
                // Only composer.L() runs when the low two flag bits equal 2 (for example 6 and 3 =
                // 2) and composer.x() holds. With 7 and 3 = 3 the content is always emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val state = gd.c_2.a(composer)
                    composer.R(1824893579)
                    val changed = composer.f(state)
                    var effect = composer.G()
                    // A new RememberedEffect is built only when state changed or the stored slot
                    // is w0.l_2.a. Otherwise the remembered instance is reused across
                    // recompositions.
                    if (changed || effect === w0.l_2.a) {
                        effect = RememberedEffect(state, 0)
                        composer.b0(effect)
                    }
                    // The cast throws ClassCastException if the stored value is not a one-argument
                    // function.
                    @Suppress("UNCHECKED_CAST")
                    val effectLambda = effect as (Any?) -> Any?
                    composer.p(false)
                    w0.p_2.d(state, effectLambda, composer)
                    qr.l_2.e(null, null, composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = p1 as w0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    xt.c_2.a(false, HomeComposableSingletons.actionContent, composer, 48, 1)
                }
                Unit
            }
            2 -> {
                val composer = p1 as w0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val painter = pj.m_2.r(R.drawable.ic_menu, composer, 6)
                    val color = p1.w_2.d
                    t0.a1_2.a(
                        painter,
                        null,
                        androidx.compose.foundation.layout.d_2.i(i1.l_2.a, 24f),
                        color,
                        composer,
                        3504,
                        0,
                    )
                }
                Unit
            }
            3 -> {
                val composer = p1 as w0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = i1.l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.h(modifier, 12f, 6f)
                    val verticalAlignment = i1.b_2.k
                    val measurePolicy = c0.o1_2.b(c0.k_2.a, verticalAlignment, composer, 48)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = com.facebook.appevents.h_2.B(paddedModifier, composer)
                    val nodeFactory = h2.k_2.b
                    // Row node holding the diamond icon and the pro label
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    w0.p_2.U(measurePolicy, composer, h2.k_2.f)
                    w0.p_2.U(localMap, composer, h2.k_2.e)
                    val setCompoundKeyHash = h2.k_2.g
                    // The hash is written only when composer.O holds or the value from
                    // composer.G() differs from composer.P.
                    if (composer.O || composer.G() != compoundKeyHash) {
                        s8.a_2.p(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    w0.p_2.U(materializedModifier, composer, h2.k_2.d)
                    v3.d_2.d(
                        pj.m_2.r(R.drawable.ic_diamond_magic_fill, composer, 6),
                        null,
                        androidx.compose.foundation.layout.d_2.i(modifier, 20f),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120,
                    )
                    val label = tg.e1_2.t(R.string.premium_plan_label_pro, composer)
                    val textStyle = (composer.k(x4_2.a) as w4_2).i
                    val color = p1.w_2.d
                    p4.b(
                        label,
                        androidx.compose.foundation.layout.c_2.k(modifier, 7f, 0.0f, 0.0f, 0.0f, 14),
                        color,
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
                        textStyle,
                        composer,
                        432,
                        0,
                        65528,
                    )
                    composer.p(true)
                }
                Unit
            }
            // Kinds 4 and 5 emit identical content, so closeIcon and closeIconAlt draw the same
            // icon.
            4, 5 -> {
                val composer = p1 as w0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val painter = pj.m_2.r(R.drawable.ic_close, composer, 6)
                    val color = p1.w_2.d
                    t0.a1_2.a(
                        painter,
                        null,
                        androidx.compose.foundation.layout.c_2.g(i1.l_2.a, 4f),
                        color,
                        composer,
                        3504,
                        0,
                    )
                }
                Unit
            }
            else -> {
                val composer = p1 as w0.o_2
                (p2 as Number).toInt()
                composer.R(-1983557378)
                val padding = com.facebook.internal.o0_2.e(0)
                composer.p(false)
                // This branch returns the value from o0_2.e(0) instead of Unit, so callers of
                // zeroPadding receive that value.
                padding
            }
        }
    }

    companion object {
        @JvmField
        val screenContent = ComposeLambda(0)

        @JvmField
        val actionContent = ComposeLambda(1)

        @JvmField
        val menuIcon = ComposeLambda(2)

        @JvmField
        val proLabel = ComposeLambda(3)

        @JvmField
        val closeIcon = ComposeLambda(4)

        @JvmField
        val closeIconAlt = ComposeLambda(5)

        @JvmField
        val zeroPadding = ComposeLambda(6)
    }
}
