/*
 * Upscales the chosen template's background image and points the template at the upscaled file. It
 * then hands that template either back to the calling activity or to a new LayerEditorActivity.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Intent
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

internal suspend fun BackgroundGenerationActivity.handleTemplateBackground(template: Template) {
    viewModel.setLoadingState(false)
    // A background image path is required, and a missing one throws NullPointerException. A null
    // upscale result ends the call here, after the UI state has already been cleared.
    val path = template.background!!.image!!.path!!
    val result = viewModel.upscaleImage(path)
    viewModel.clearUiState()
    if (result == null) return
    val updatedTemplate = template.copy(background = template.background!!.copy(image = template.background!!.image!!.copy(path = result.toString())))

    // Opened from the layer editor, the chosen background goes back to it.
    if (callingActivity != null) {
        setResult(android.app.Activity.RESULT_OK, Intent().putExtra("data", updatedTemplate))
        finish()
        return
    }
    startActivity(LayerEditorActivity.newIntent(this, updatedTemplate, false, false))
}
