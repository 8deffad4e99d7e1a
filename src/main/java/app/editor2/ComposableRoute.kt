package app.editor2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dispatch.ImageHelpers
import app.navigation.NavigatorAction
import app.util3.Converter

class ComposableRoute(val viewModel: AssetProcessingViewModel, val navigator: NavController, val kind:Int) {

        @Composable
        operator fun invoke(
            p2: NavBackStackEntry,
        ) {
            // kind 0 shows the processing screen; any other kind shows the detail screen.
            if (kind == 0) {
                val p5L = remember(navigator) { NavigatorAction(navigator, 3) }
                ImageHelpers.ProcessingScreen(
                    viewModel,
                    p5L,
                    null,
                )

            } else {
                val backStackEntry = p2
                // Reads the same "id" key that the detail route carries as a query value; null
                // when the entry has no arguments.
                val id = backStackEntry.arguments?.getLong("id")
                // The action is rebuilt only when navigator changes.
                val p5L = remember(navigator) { NavigatorAction(navigator, 4) }
                Converter.DetailScreen(
                    viewModel,
                    id,
                    p5L,
                    null,
                )
            }

        }
    }
