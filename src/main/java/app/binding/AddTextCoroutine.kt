/*
 * Waits 300 ms, then opens the editor's text input for this activity with empty text, a fresh
 * EditorTextStyle and 0.
 */
package app.binding

import kotlinx.coroutines.delay
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle

class AddTextCoroutine(val activity: MainEditorActivity) {

    suspend fun run() {
        delay(300)
        val text = ""
        val defaultStyle = EditorTextStyle()
        MainEditorActivity.openTextInput(activity, text, defaultStyle, 0)
    }
}
