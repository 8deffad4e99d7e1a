/*
 * Loads collage data through fetchWithContext. On success it updates the categories, then has the
 * repository service load templates and restore the image from that same data.
 */
package app.minebex.listener

import app.event.UiEventDismiss
import app.network.fetchWithContext
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

suspend fun loadCollageDataLambda(viewModel: MineBexViewModel) {
    when (val result = fetchWithContext { collageDataSourceLambda(viewModel) }) {
        is CustomResult.Error -> {
            viewModel.reportCustomError(result)
        }

        is CustomResult.Success -> {
            viewModel.updateCategories(result.data)
            viewModel.repository.service.loadTemplates()
            viewModel.repository.service.restoreImage(result.data)
        }
    }
    // This runs after either branch, so the dismiss event is emitted both on failure and on
    // success.
    viewModel.uiEvents.update { UiEventDismiss }
}
