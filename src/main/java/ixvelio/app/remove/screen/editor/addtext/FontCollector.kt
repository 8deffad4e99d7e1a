/*
 * Keeps fontController.fonts set to the latest font list the view model emits.
 */
package ixvelio.app.remove.screen.editor.addtext

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EditorTextInputActivity.collectFonts() {
    viewModel.fonts.collectLatest {
        fontController.fonts = it
    }
}
