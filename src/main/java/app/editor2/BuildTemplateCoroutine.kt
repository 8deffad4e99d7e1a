/*
 * Builds an editor template by resolving every asset concurrently, then filling the template with
 * the images that resolved.
 */
package app.editor2

import app.dispatch.ImageHelpers
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

suspend fun CoroutineScope.buildTemplateCoroutine(viewModel: AssetProcessingViewModel): Pair<Template, List<RemovedImageData>> {
        val assets = viewModel.assets.value
        val resolvedRemovedImages = assets.map { asset ->
            async {
                resolveIdCoroutine(viewModel, asset)
            }
        }.awaitAll()
        // Assets that resolve to null are dropped. Non-premium users get the unfilled template
        // when it requires pro, but the resolved list is still returned.
        val removedImageDataList = resolvedRemovedImages.filterNotNull()
        val template: Template = if (!AppUtils.isPremiumUser() && AppUtils.isTrue(viewModel.template.requiredPro)) {
            viewModel.template
        } else ImageHelpers.fillTemplateWithImages(removedImageDataList, viewModel.template)
        return Pair(template, removedImageDataList)
}
