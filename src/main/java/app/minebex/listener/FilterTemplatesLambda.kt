/*
 * Moves the template status to loading, then to error or loaded, and fetches collage templates. On
 * success it keeps only the templates that fit the view model's URIs.
 */
package app.minebex.listener

import app.network.fetch
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import minebex.TemplateError
import minebex.TemplateLoaded
import minebex.TemplateLoading

suspend fun filterTemplatesLambda(viewModel: MineBexViewModel) {
    // The loading status is set before the fetch suspends, so the menu can show progress
    // meanwhile.
    viewModel.statusState.update {
        TemplateLoading
    }
    when (val result = fetch { fetchOptionsLambda(viewModel) }) {
        is CustomResult.Error -> {
            // A missing error message gives an empty status text.
            viewModel.statusState.update { TemplateError(result.errorMessage?.message ?: "") }
            viewModel.reportCustomError(result)
        }

        is CustomResult.Success -> {
            val templates = result.data.filter {
                // For example, with three URIs, only templates with exactly three non-null
                // concepts remain.
                it.nonNullConcepts.size == viewModel.uris.value.size
            }
            viewModel.statusState.update { TemplateLoaded(templates) }
            // The first matching template becomes the editor's default; with none, the menu only
            // stops loading.
            viewModel.editorState.update { it.copy(template = templates.firstOrNull()) }
        }
    }
}
