package app.editor2

import app.theme.AppColors
import app.widgets.ActionContent

/**
 * Both mode branches build the same column. Mode 0 passes 0 to EditorSheetLambda and 4 to
 * ActionContent; any other mode passes 1 and 8.
 */
class EditorSheetContent(
    val pagerState: f0.d_2,
    val items: z7.b_2,
    val composerState: w0.w0_2,
    val onAction: () -> Unit,
    val mode: Int
) : (w0.o_2, Int) -> Unit {
    override fun invoke(composer: w0.o_2, changed: Int) {
        when (mode) {
            0 -> {
                // Only the low two bits of changed are tested. A value of 2 together with
                // composer.x() calls L() instead of building the column.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = i1.l_2.a
                    val measurePolicy = c0.y_2.a(
                        c0.k_2.c, i1.b_2.m, composer, 0
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = com.facebook.appevents.h_2.B(modifier, composer)
                    val nodeFactory = h2.k_2.b
                    // Emits the layout node, then applies its measure policy, locals, key hash and modifier.
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    w0.p_2.U(measurePolicy, composer, h2.k_2.f)
                    w0.p_2.U(localMap, composer, h2.k_2.e)
                    val setCompositeKeyHash = h2.k_2.g
                    // The key hash is written on first insertion, or when the stored value differs
                    // from the current one.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        s8.a_2.p(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    w0.p_2.U(materializedModifier, composer, h2.k_2.d)
                    // Each branch uses its own fixed integer keys for the content and action
                    // lambdas.
                    val content = e1.e_2.c(
                        1405671100,
                        EditorSheetLambda(pagerState, items, composerState, 0),
                        composer
                    )
                    val action = e1.e_2.c(
                        -693072902,
                        ActionContent(onAction, 4),
                        composer
                    )
                    t0.p_2.a(
                        content,
                        null, action, null, 0.0f, null, null, composer, 390, 250
                    )
                    // The divider comes after the content, in AppColors.dividerColor.
                    t0.e1_2.c(
                        null, 0.0f, AppColors.dividerColor, composer, 0, 3
                    )
                    // This runs on every path that called V() above, so the two stay paired.
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = i1.l_2.a
                    val measurePolicy = c0.y_2.a(
                        c0.k_2.c, i1.b_2.m, composer, 0
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = com.facebook.appevents.h_2.B(modifier, composer)
                    val nodeFactory = h2.k_2.b
                    // Emits the layout node, then applies its measure policy, locals, key hash and modifier.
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
                        s8.a_2.p(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    w0.p_2.U(materializedModifier, composer, h2.k_2.d)
                    // The structure matches mode 0. Only the lambda mode (1), the action mode (8)
                    // and the keys differ.
                    val content = e1.e_2.c(
                        848509594,
                        EditorSheetLambda(pagerState, items, composerState, 1),
                        composer
                    )
                    val action = e1.e_2.c(
                        -1044175016,
                        ActionContent(onAction, 8),
                        composer
                    )
                    t0.p_2.a(
                        content,
                        null, action, null, 0.0f, null, null, composer, 390, 250
                    )
                    t0.e1_2.c(
                        null, 0.0f, AppColors.dividerColor, composer, 0, 3
                    )
                    composer.p(true)
                }
            }
        }
    }
}
