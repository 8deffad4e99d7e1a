package app.dialog

import androidx.annotation.StringRes

/**
 * A message dialog: its message, its one button and its kind (3: the app needs an update).
 */
data class UpdateDialogConfig(
    @StringRes val messageRes: Int,
    @StringRes val buttonRes: Int,
    val type: Int,
)
