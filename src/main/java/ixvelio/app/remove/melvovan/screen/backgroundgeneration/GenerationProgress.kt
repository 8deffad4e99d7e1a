/*
 * Sets the progress bar and the "generate more" tile from how many styles already have a local
 * background file, then animates the bar while generation is still pending.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import files.isLocalFile
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.template.Template
import kotlin.math.max

internal suspend fun BackgroundGenerationActivity.updateGenerationProgress(styleList: List<Template>) {
    val numStyleList = styleList.size
    val numGeneratedItems = styleList
        .map { it.background?.image?.path }
        .filter { it.isLocalFile() }
        .size

    val totalCount = viewModel.styleList.size
    val currentCount = viewModel.getCurrentTemplates().orEmpty().size
    val numGenMore = totalCount - currentCount

    // Each style is worth 100 steps. With 4 styles and 1 done, max is 400 and progress starts at
    // 100, and then 99 ticks of 50 ms reach 199, just short of the next item. With none done,
    // progress starts at 1.
    binding.progressBar.max = numStyleList * 100
    binding.progressBar.progress = max(1, numGeneratedItems * 100)
    binding.tvProgress.text = "$numGeneratedItems/$numStyleList"
    binding.progressLayout.visibility = if (numGeneratedItems != numStyleList) View.VISIBLE else View.GONE
    controller.setNumGenMore(numGenMore)
    // The tile appears only once all styles are done and more templates remain. An empty list
    // counts as done and hides the bar.
    controller.setShowGenMore(numGeneratedItems == numStyleList && numGenMore != 0)
    if (numGeneratedItems == numStyleList) return
    repeat(99) {
        delay(50)
        binding.progressBar.progress++
    }
}
