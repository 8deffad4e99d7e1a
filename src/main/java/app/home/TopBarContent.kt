package app.home

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * The actions of home's top bar. The names are the slots' own: navigationIcon is the premium
 * click, containerColor the deal badge color, contentColor and titleColor the deal's start and end
 * millis, actionsContent the deal's end callback and titleContent the menu click.
 */
class TopBarContent(
    val showNavigation: Boolean,
    val showTitle: Boolean,
    val navigationIcon: Function0<Unit>,
    val containerColor: Long,
    val contentColor: Long,
    val titleColor: Long,
    val actionsContent: Function0<Unit>,
    val titleContent: Function0<Unit>,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The premium entry is drawn only when showNavigation (premium) is false. showTitle
            // (a running deal) then chooses between the deal button and the PRO button.
            if (!showNavigation) {
                if (!showTitle) {
                    PremiumGradientButton(navigationIcon)
                } else {
                    LimitedDealButton(containerColor, contentColor, titleColor, navigationIcon, actionsContent)
                }
            }
            // The menu button is drawn whatever the flags.
            IconButton(onClick = titleContent) {
                ComposeLambda.menuIcon()
            }
        }
    }
}
