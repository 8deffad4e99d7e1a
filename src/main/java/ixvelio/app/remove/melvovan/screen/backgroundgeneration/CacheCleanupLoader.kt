/*
 * Resets the template list. It deletes each current template's cached thumbnail file, then
 * rebuilds templates for the first four styles, shows them and starts generating their
 * backgrounds.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import app.dispatch.ImageHelpers
import app.logging.Logger
import kotlinx.coroutines.delay

class CacheCleanupLoader(private val viewModel: BackgroundGenerationViewModel) {

    suspend fun cleanup() {
        viewModel.setLoadingState(false)

        val currentTemplates = viewModel.getCurrentTemplates()
        if (currentTemplates != null) {
            // A failed delete is logged, and the loop goes on with the next template.
            currentTemplates.forEach { template ->
                try {
                    ImageHelpers.createTempPngFile(template.cacheThumbnailName).deleteRecursively()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
            // Waits only when there were templates to delete.
            delay(500)
        }

        val firstFourStyles = viewModel.styleList.take(4)
        val newTemplates = with(BackgroundGenerationViewModel) { viewModel.createTemplates(firstFourStyles) }

        with(BackgroundGenerationViewModel) { viewModel.updateTemplates(newTemplates) }

        viewModel.clearUiState()

        viewModel.startGeneration(newTemplates)
    }
}
