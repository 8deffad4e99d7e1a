/*
 * Appends the next page of up to four style templates to the shown list and starts generating
 * backgrounds for that page only.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import kotlin.math.min
import ixvelio.app.remove.melvovan.data.template.Template

class TemplateBatchLoader(private val viewModel: BackgroundGenerationViewModel) {

    suspend fun load() {
        val totalStyles = viewModel.styleList.size
        val loadedCount = (viewModel.getCurrentTemplates()?.size ?: 0)
        val remaining = totalStyles - loadedCount
        // With 10 styles and 8 shown, toLoad is 2 and the styles come from subList(8, 10). With
        // all 10 shown, load returns at once.
        val toLoad = min(4, remaining)

        if (toLoad <= 0) return

        val currentTemplates = viewModel.getCurrentTemplates() ?: emptyList()
        val startIndex = currentTemplates.size
        val endIndex = startIndex + toLoad
        val stylesToLoad = viewModel.styleList.subList(startIndex, endIndex)

        viewModel.setLoadingState(false)

        val newTemplates = with(BackgroundGenerationViewModel) { viewModel.createTemplates(stylesToLoad) }
        val allTemplates = ArrayList<Template>().apply {
            addAll(currentTemplates)
            addAll(newTemplates)
        }

        with(BackgroundGenerationViewModel) { viewModel.updateTemplates(allTemplates) }

        viewModel.clearUiState()

        // startGeneration cancels any run still going, so earlier templates still without
        // backgrounds are not continued.
        viewModel.startGeneration(newTemplates)
    }
}
