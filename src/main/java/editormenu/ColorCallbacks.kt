package editormenu

import android.graphics.Color
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorColorPickerEpoxyView

/** The text layer menu's colour row callbacks: a picked colour goes to [onPick] as a colour int (the menu [owner]'s). */
class ColorCallbacks(
    private val onPick: (Int) -> Unit,
    val owner: Any,
) : ColorEpoxyController.Callbacks {
    override fun onEvent(event: EditorColorPickerEpoxyView.Event.Editor) {
        if (event is EditorColorPickerEpoxyView.Event.Editor.Color) onPick(Color.parseColor(event.color))
    }
}
