/*
 * Processes the chosen assets for a template, removing backgrounds where needed, and publishes
 * progress and the final result through two state flows of the view model. Each asset is paired
 * with the replaceable concept at the same position. The work runs in a child scope, and the
 * outcome becomes either an error state or a filled template.
 */
package app.editor2

import app.dispatch.ImageHelpers
import app.watermark2.AppUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

suspend fun loadTemplatesCoroutine(viewModel: AssetProcessingViewModel) {
    
        val removeBgUiStateFlow = viewModel._conceptPicker
        val fullUris = viewModel.assets.value
        // Assets are matched by index to these sorted concepts, so there must be at least as many
        // replaceable concepts as assets.
        val noremoveBgConcepts = viewModel.template.nonNullConcepts.filter {
            AppUtils.isTrue(it.isReplaceable)
        }.sortedWith(ConceptMainComparator(1))
        val assetsProcessing = fullUris.mapIndexed { index, asset ->
    
            AssetProcessingState(
                asset = asset,
                conceptIndex = index,
                needsRemoveBg = !AppUtils.isTrue(noremoveBgConcepts[index].isNotRemoveBg),
                status = ImageItemSource
            )
        }
    
        removeBgUiStateFlow.update {
            RemoveBgUiState(true, assetsProcessing, false, false)
        }
        // Mark the items that need background removal as loading
        removeBgUiStateFlow.update { state ->
            state.copy(
                assetsProcessing = state.assetsProcessing.map {
                    // Items that keep their background stay at their initial status.
                    if (it.needsRemoveBg) it.copy(status = LoadingState.INSTANCE) else it
                }
            )
        }
        val allResults = coroutineScope { ProcessAllItems(ArrayList(assetsProcessing), viewModel).invoke(this) }
        
        val currentState = viewModel._status
    
        // An empty result list counts as success and fills the template with no images.
        val hasFailure = allResults.isNotEmpty() && allResults.any { state ->
            state.status !is Completed
        }
    
        if (hasFailure) {
    
            currentState.update {
                EmptyResult
            }
    
            removeBgUiStateFlow.update {
                it.copy(hasError = true)
            }
        } else {
            val removedImageDataList: MutableList<RemovedImageData> =
                allResults.mapNotNullTo(
                    mutableListOf()
                ) { it.removedImageData }
            val filled: Template = ImageHelpers.fillTemplateWithImages(
                removedImageDataList,
                viewModel.template
            )
            currentState.update {
                SelectImageSuccess(filled, removedImageDataList)
            }
    
        }
        // Processing is cleared on both the failure path and the success path.
        removeBgUiStateFlow.update {
            it.copy(isProcessing = false)
        }
    
}
