package app.ui

import androidx.compose.runtime.mutableStateOf

/** Where the pointer last went down on its owner's item; InitCoroutine's press block writes it. */
class InitOwner {
    val pressState = mutableStateOf<PressPosition?>(null)
}
