package app.ui.state

import androidx.annotation.StringRes
import state.ScreenState

/** A screen state that shows the string resource's message. */
data class UiEventString(@StringRes val resId: Int) : ScreenState
