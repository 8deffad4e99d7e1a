package app.navigation

import androidx.navigation.NavController

/** The template picker's moves, by kind: 2 opens the "remove_bg" processing; any other goes back. */
class NavigatorAction(val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) navigator.navigate("remove_bg") else navigator.popBackStack()
    }
}
