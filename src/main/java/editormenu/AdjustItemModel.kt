package editormenu

import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorColorPickerEpoxyView

/** A layer menu's colour row callbacks: a picked colour goes to [onPick] (the menu [owner]'s). */
class AdjustItemModel(
    private val onPick: (EditorColorPickerEpoxyView.Event.Editor) -> Unit,
    val owner: Any,
) : ColorEpoxyController.Callbacks {
    override fun onEvent(event: EditorColorPickerEpoxyView.Event.Editor) = onPick(event)
}
