package app.editor2

import androidx.lifecycle.viewModelScope
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TemplateLoadCoroutine(
    val viewModel: AssetProcessingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val templateState = viewModel._status
        val concepts = viewModel.template.nonNullConcepts
        // The first replaceable concept that still needs background removal ends this coroutine,
        // and no template load runs here.
        for (concept in concepts) {
            // A replaceable concept that still needs background removal is handled separately
            if (AppUtils.isTrue(concept.isReplaceable) && !AppUtils.isTrue(concept.isNotRemoveBg)) {
                templateState.update { TemplateRemovingBackground }
                // loadTemplatesCoroutine is launched in viewModelScope, so it keeps running after
                // this return.
                viewModel.viewModelScope.launch { loadTemplatesCoroutine(viewModel) }
                return
            }
        }
        templateState.update { TemplateLoading }
        // coroutineScope waits for buildTemplateCoroutine and its children before the loaded state
        // is set.
        val result = coroutineScope { buildTemplateCoroutine(viewModel) }
        val template = result.first
        val list = result.second
        templateState.update { TemplateLoaded(template, list) }
    }
}
