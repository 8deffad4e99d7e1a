/*
 * Loads the bitmap of the editor's selected LUT, sets it and the selection's intensity on the
 * activity's lutFilter, then sets the canvas's GPU filter to combine it with the view model's
 * existing filters. run reads those filters before loading anything, and applyLut then chooses
 * among four cases.
 */
package app.binding

import android.graphics.Bitmap
import android.net.Uri
import filter.FilterListUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.MainEditorActivity

class LutFilterCoroutine(val activity: MainEditorActivity) {

    suspend fun run() {
        val currentFilters = activity.viewModel.filters.value
        // Null when the view model holds no filters; otherwise the result of toFilterGroup.
        val previousFilter: hn.t_2? =
            if (FilterListUtils.hasFilters(currentFilters)) FilterListUtils.toFilterGroup(currentFilters) else null
        val selection = activity.viewModel.editorState.value.lutSelection
        val lutItem: LUTItem? = selection?.lutItem

        if (selection != null && lutItem != null) {
            val uri = Uri.parse(lutItem.lutUrl)
            val bitmap = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                kotlin.jvm.internal.l_2.T(activity, uri, continuation)
            } as Bitmap
            activity.lutFilter.n(bitmap)
            val basicOps = activity.lutFilter
            // The intensity is divided by 100 and stored in t before being passed to k, so 75
            // becomes 0.75.
            basicOps.k((selection.intensity / 100f).also { basicOps.t = it }, basicOps.s)
        }
        applyLut(previousFilter, lutItem)
    }

    private fun applyLut(savedFilter: hn.t_2?, item: LUTItem?) {
        // With both, a new hn.t_2 wraps lutFilter and then the saved value. With only one, that
        // one is used, and with neither, null is passed.
        val filter: hn.s_2? = when {
            savedFilter != null && item != null -> hn.t_2(listOf<hn.s_2>(activity.lutFilter, savedFilter))
            savedFilter == null && item != null -> activity.lutFilter
            savedFilter != null && item == null -> savedFilter
            else -> null
        }
        activity.binding.canvasView.setGpuImageFilter(filter)
    }
}
