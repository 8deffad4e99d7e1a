package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.net.Uri
import transform.TransformInfo
import ui.UiEventString

/**
 * The edit-background screen's state: the cut-out, the chosen background (its type and item: a
 * colour or a photo's url), the list's mode, the blocking message, the photo's blur strength, the
 * colour's opacity, the saved result, the background types listed, the cut-out's and the
 * background's transforms and a colour of the user's own.
 */
data class EditBackgroundState(
    val bitmap: Bitmap? = null,
    val background: Pair<BackgroundType, String>? = null,
    val mode: Int = 0,
    val uiEvent: UiEventString? = null,
    val strength: Float = 0f,
    val colorOpacity: Float = 100f,
    val savedUri: Uri? = null,
    val backgroundTypes: List<BackgroundType> = emptyList(),
    val isSaved: Boolean = false,
    val transform: TransformInfo? = null,
    val maskTransform: TransformInfo? = null,
    val color: Int? = null,
)

/** One step of the edit history. */
data class EditSnapshot(
    val background: Pair<BackgroundType, String>?,
    val strength: Float,
    val colorOpacity: Float,
    val transform: TransformInfo?,
    val maskTransform: TransformInfo?,
)
