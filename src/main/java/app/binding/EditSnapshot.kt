package app.binding

import android.net.Uri
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.customview.StickerState

/** One entry of the history: the image of an edit and the editor state it was made with. */
data class EditSnapshot(
    val uri: Uri,
    val service: String?,
    val toolState: AssistUiState?,
    val template: Template?,
    val filter: LutFilterCommand?,
    val adjustment: AdjustState?,
    val overlay: StickerState?,
) {
    /** An edit without a template. */
    constructor(
        uri: Uri,
        service: String?,
        toolState: AssistUiState?,
        filter: LutFilterCommand?,
        adjustment: AdjustState?,
        overlay: StickerState?,
    ) : this(uri, service, toolState, null, filter, adjustment, overlay)
}
