package ixvelio.app.remove.screen.editor.addtext

/**
 * The colour picker's answer for the text input's colour lists (EditorTextInputCallbacks): kind 1
 * sets the text's colour, any other the stroke's.
 */
class AdjustItemModel(private val activity: EditorTextInputActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(color: Any) {
        if (kind == 1) activity.viewModel.setTextColor(color as String) else activity.viewModel.setStrokeColor(color as String)
    }
}
