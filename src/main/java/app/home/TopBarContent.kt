package app.home

import app.ui.lambdas.k3_2

class TopBarContent(
    val showNavigation: Boolean,
    val showTitle: Boolean,
    val navigationIcon: Function0<Unit>,
    val containerColor: Long,
    val contentColor: Long,
    val titleColor: Long,
    val actionsContent: Function0<Unit>,
    val titleContent: Function0<Unit>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        p0 as c0.r1_2
        val composer = p1 as w0.o_2
        val changed = (p2 as Number).toInt()
        // Only composer.L() runs when bits 0x11 of the flags equal 16 and composer.x() holds. For
        // example, 0x30 and 0x11 = 16, while 0x31 gives 0x11 and draws.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            composer.R(4788057)
            // The navigation content is emitted only when showNavigation is false. showTitle then
            // chooses between the two variants.
            if (!showNavigation) {
                if (!showTitle) {
                    composer.R(148473882)
                    z1.c_2.m(0, null, composer, navigationIcon)
                    composer.p(false)
                } else {
                    composer.R(148569641)
                    z1.c_2.k(
                        containerColor,
                        contentColor,
                        titleColor,
                        navigationIcon,
                        actionsContent,
                        null,
                        composer,
                        0,
                    )
                    composer.p(false)
                }
            }
            // This composer.p(false) pairs with composer.R(4788057) on every path. k3_2.b runs
            // regardless of the flags.
            composer.p(false)
            k3_2.b(
                titleContent,
                null,
                false,
                i0.e_2.a,
                p1.w_2.g,
                0L,
                0.0f,
                null,
                null,
                TopBarComposableSingletons.buttonContent,
                composer,
                24576,
                998,
            )
        }
        return Unit
    }
}
