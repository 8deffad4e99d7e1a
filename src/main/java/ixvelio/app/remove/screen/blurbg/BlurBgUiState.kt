package ixvelio.app.remove.screen.blurbg

import android.graphics.Bitmap
import android.net.Uri
import app.blur.model.BlurFilterItem
import kotlinx.coroutines.flow.MutableStateFlow
import uievent.UiEvent

/**
 * What the blur-background screen shows: the picture, the subject cut out of it by the server
 * (drawn over the blurred picture), the blur chosen, the blurs offered with their previews, and
 * whether a step can be undone or redone.
 */
data class BlurBgUiState(
    val original: Bitmap? = null,
    val mask: Bitmap? = null,
    val filter: BlurFilterItem? = null,
    val items: List<BlurFilterItem> = emptyList(),
    val thumbnails: Map<String, Uri> = emptyMap(),
    val isLoading: Boolean = false,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
)

/** The picture the tool edits. */
class BlurBgSource {
    val imageUri = MutableStateFlow<Uri>(Uri.EMPTY)
}

/** One step of the history: the blur and the subject at that point. */
data class BlurBgStep(val filter: BlurFilterItem?, val mask: Bitmap?, val maskUri: Uri?)

/** The retry of a failed cut-out. */
object BlurBgRetry : UiEvent
