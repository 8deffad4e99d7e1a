package callbacks

import app.editor.core.BaseEditorActivity
import app.fenraro.CollageToolbarListener

/**
 * The editor bar's clicks for a single-tool editor (kind 12): close closes the editor, done and
 * apply save the result (initUi).
 */
class BottomBarCallbacks(val activity: BaseEditorActivity, val kind: Int) : CollageToolbarListener {
    override fun onCloseClicked() {
        activity.closeEditor()
    }

    override fun onDoneClick() {
        activity.initUi()
    }

    override fun onApplyClick() {
        activity.initUi()
    }
}
