package app.editor2

import app.dispatch.ImageHelpers
import app.navigation.NavigatorAction
import app.util3.Converter
import u7.j0_2
import u7.n_2
import w0.l_2
import w0.o_2

class ComposableRoute(val viewModel: AssetProcessingViewModel, val navigator: j0_2, val kind:Int) :
    Function4<Any?, Any?, Any?, Any?, Unit> {

        override fun invoke(
            p1: Any?,
            p2: Any?,
            p3: Any?,
            p4: Any?,
        ) {
            // kind 0 shows the processing screen; any other kind shows the detail screen.
            if (kind == 0) {
                val composer = p3 as o_2
                composer.R(-1051605569)
                val we = composer.h(navigator)
                var p6L = composer.G()
                if (we || p6L === l_2.a) {
                    p6L = NavigatorAction(navigator, 3)
                    composer.b0(p6L)
                }
                val p5L = p6L as () -> Unit
                composer.p(false)
                ImageHelpers.ProcessingScreen(
                    viewModel,
                    p5L,
                    null,
                    composer,
                    0
                )

            } else {
                val backStackEntry = p2 as n_2
                val composer = p3 as o_2
                // Reads the same "id" key that the detail route carries as a query value; null
                // when a() returns null.
                val id = backStackEntry.a()?.getLong("id")
                composer.R(-1051590401)
                val we = composer.h(navigator)
                var p6L = composer.G()
                // The action is rebuilt only when the check on navigator is true or the stored
                // value equals l_2.a.
                if (we || p6L === l_2.a) {
                    p6L = NavigatorAction(navigator, 4)
                    composer.b0(p6L)
                }
                val p5L = p6L as () -> Unit
                composer.p(false)
                Converter.DetailScreen(
                    viewModel,
                    id,
                    p5L,
                    null,
                    composer,
                    0
                )
            }

        }
    }
