package dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The custom size dialog's state: the prefix of its analytics events, from the dialog's arguments. */
class CustomSizeViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    fun eventPrefix(): String = savedState.get<String>(KEY_PREFIX) ?: "RESIZE"

    companion object {
        const val KEY_PREFIX = "tracking_prefix"
    }
}
