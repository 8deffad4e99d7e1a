package ui

import androidx.annotation.StringRes

/** A text of the app's resources for the screen to show (e.g. the loading message). */
data class UiEventString(@StringRes val resId: Int)
