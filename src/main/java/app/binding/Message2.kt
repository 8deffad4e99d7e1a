package app.binding

import androidx.annotation.StringRes

/** A message for the top of the editor (the view model's topMessage), by its text. */
data class Message2(@StringRes val textRes: Int)
