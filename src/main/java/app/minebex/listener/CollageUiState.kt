package app.minebex.listener

import android.net.Uri
import app.binding.LutFilterCommand
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import preview.PreviewTarget

/**
 * The collage editor's state: the template and the canvas ratio ([layout]), the cell gap
 * ([spacing]) and corner radius, the background, the collage-wide filter and adjustment, the
 * per-photo edits ([items], by uri) and the selected photo ([previewTarget]).
 */
data class CollageUiState(
    val template: Template? = null,
    val layout: MineBexRatioItem = MineBexRatioItem.RATIO_1_1,
    val spacing: Float = 12f,
    val cornerRadius: Float = 0f,
    val background: CollageBackground = ColorBackground("#FFFFFFFF"),
    val filter: LutFilterCommand? = null,
    val adjustment: AdjustState? = null,
    val items: List<CollageHistoryItem> = emptyList(),
    val previewTarget: PreviewTarget? = null,
)

/** One photo's own edits: its filter and adjustment, its rotation in degrees and flips. */
data class CollageHistoryItem(
    val uri: Uri,
    val filter: LutFilterCommand? = null,
    val adjustMenuItem: AdjustState? = null,
    val rotation: Int = 0,
    val flipHorizontal: Boolean = false,
    val flipVertical: Boolean = false,
)

/** What an undo step restores: the state without the selection. */
data class CollageHistorySnapshot(
    val template: Template?,
    val layout: MineBexRatioItem,
    val spacing: Float,
    val cornerRadius: Float,
    val background: CollageBackground,
    val filter: LutFilterCommand?,
    val adjustment: AdjustState?,
    val items: List<CollageHistoryItem>,
)

/** The undo step of this state. */
fun CollageUiState.toSnapshot() =
    CollageHistorySnapshot(template, layout, spacing, cornerRadius, background, filter, adjustment, items)

/** The collage's background. */
sealed interface CollageBackground

/** A colour ("#AARRGGBB") or the url of a background picture. */
data class ColorBackground(val color: String) : CollageBackground

/** No background: the canvas stays transparent. */
data object NoBackground : CollageBackground

/** Whether undo and redo are possible. */
data class ImageItemState(
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
)

/** The state of a save. */
sealed interface SaveResultState

data object SaveResultIdle : SaveResultState

data class SaveResultSuccess(val result: ixvelio.app.remove.data.SaveImageResult) : SaveResultState

class SaveResultFailure : SaveResultState
