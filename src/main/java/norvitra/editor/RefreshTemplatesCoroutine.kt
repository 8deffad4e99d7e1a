package norvitra.editor

import android.net.Uri
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** Renders preview images for the current edits and publishes them when any were produced. */
internal suspend fun NorviTraViewModel.refreshTemplatesCoroutine(
    template: PassportTemplate,
    previewUri: Uri?,
    state: NorviTraEditorState
) {
    setLoadingState(false)
    // An empty result leaves the previous previews in place; clearUiState runs in both cases.
    val result = exportPassportImage(template, previewUri, state, true)
    if (result.isNotEmpty()) {
        previews.update { result }
    }
    clearUiState()
}
