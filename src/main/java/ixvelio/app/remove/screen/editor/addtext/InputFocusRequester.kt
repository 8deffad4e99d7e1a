/*
 * After a 500 ms pause, focuses the text input and asks the input method manager to show the soft
 * keyboard implicitly.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

internal suspend fun EditorTextInputActivity.requestInputFocus() {
    delay(500)
    binding.inputText.run {
        requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
