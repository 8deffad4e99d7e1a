/*
 * Loads backgrounds through fetch and keeps only the gradient-category ones as the selection.
 * Errors go to reportCustomError.
 */
package app.minebex.listener

import app.network.fetch
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

suspend fun filterGradientsLambda(viewModel: MineBexViewModel) {
    when (val result = fetch { fetchDataLambda(viewModel) }) {
        is CustomResult.Error -> {
            viewModel.reportCustomError(result)
        }

        is CustomResult.Success -> {
            // The whole selection is replaced, so it becomes empty when no gradient matches.
            viewModel.selectionState.update {
                result.data.filter {
                    it.category == "gradient"
                }
            }
        }
    }
}
