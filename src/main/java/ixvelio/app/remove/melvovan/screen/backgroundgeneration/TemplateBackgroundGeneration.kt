package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

/**
 * Requires a background with a non-null image, or this throws. A null upscale result opens
 * nothing, and loading is hidden in both cases.
 */
internal suspend fun BackgroundGenerationActivity.handleTemplateBackground(template: Template) {
    viewModel.setLoadingState(false)
    val path = template.background!!.image!!.path
    val result = viewModel.upscaleImage(path)
    viewModel.hideLoading()
    if (result == null) return
    val updatedTemplate = template.copy(background = template.background!!.copy(image = template.background!!.image!!.copy(path = result.toString())))

    startActivity(LayerEditorActivity.newIntent(this, updatedTemplate, false, false))
}
