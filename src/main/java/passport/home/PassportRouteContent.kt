/*
 * Supplies the body of a navigation destination. Kind 0 draws the home; any other kind composes a
 * one-shot effect that passes the selected template on and leaves the route.
 */
package passport.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

/**
 * The passport home's routes (app.editor.Callback kind 21): kind 0 "home", the templates by country;
 * kind 1 "id_photo_picker", the picture for the selected template, after which the route goes back.
 */
class PassportRouteContent(
    val activity: NorviTraHomeComposeActivity,
    val navController: NavHostController,
    val kind: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (kind == 0) {
            compose(composer) { activity.PassportHome() }
        } else {
            compose(composer) {
                // Keyed on the back-stack entry, the effect runs once per entry and not on
                // recomposition. With no template selected, it only pops back.
                LaunchedEffect(entry) {
                    activity.selectedTemplate.value?.let(activity::onTemplateSelected)
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Invokes the content with the given Composer and a changed value of 1, so it runs inside the
     * caller's composition.
     */
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
