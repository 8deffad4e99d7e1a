/*
 * Registers three destinations on a NavGraphBuilder: picker, remove_bg, and asset_detail with an
 * optional query argument id. Each screen is an object built once per invoke and called from that
 * destination's content. The remove_bg and asset_detail screens both use ComposableRoute and
 * differ only in their last argument, 0 or 1.
 */
package app.editor2

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class NavGraphContent(
    val navController: NavController,
    val onPick: () -> Unit,
    val onRemoveBg: () -> Unit,
    val onAssetDetail: Function2<*, *, *>,
    val viewModel: AssetProcessingViewModel,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        val pickerRoute = ComposeRouteLambda(navController, onPick, onRemoveBg, onAssetDetail, viewModel, 0)
        p1.composable("picker") { pickerRoute() }
        val removeBgRoute = ComposableRoute(viewModel, navController, 0)
        p1.composable("remove_bg") { removeBgRoute(it) }
        val arguments = listOf(
            navArgument("id") {
                // The id is parsed as a Long, so asset_detail?id=7 delivers 7L in the entry's
                // arguments.
                type = NavType.LongType
            },
        )
        val assetDetailRoute = ComposableRoute(viewModel, navController, 1)
        p1.composable("asset_detail?id={id}", arguments) { assetDetailRoute(it) }
    }
}
