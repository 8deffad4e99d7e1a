package tasks

import androidx.activity.ComponentActivity

/** Home's submenu actions, bound to its activity. */
class SubmenuActions(val activity: ComponentActivity)
