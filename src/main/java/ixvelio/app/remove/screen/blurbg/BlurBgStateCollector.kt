/*
 * Pushes flow values into BlurBgActivity's views, with mode deciding the value's type. Mode 0
 * takes the original image Uri; any other mode takes a full BlurBgUiState. For a state it toggles
 * the loading message, feeds the filter, original and mask to the blur view, and syncs the filter
 * list, slider, compare button, undo/redo and done. Values are cast unchecked, so a value of the
 * wrong type throws ClassCastException.
 */
package ixvelio.app.remove.screen.blurbg

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import coil.load
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.R

class BlurBgStateCollector(
    val activity: BlurBgActivity,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val imageUri = value as Uri
                activity.binding.blurBgView.setOriginalImage(imageUri)
                activity.binding.ivOriginal.load(imageUri)
            }

            else -> {
                val state = value as BlurBgUiState

                if (state.isLoading) {
                    val message = activity.getString(R.string.editor_blur_background_adding_blur)
                    activity.showLoading(message)
                } else {
                    activity.hideLoading()
                }

                val filter = state.filter

                with(activity.binding.blurBgView) {
                    setFilter(filter?.gpuFilter)
                    // The original and mask are pushed only when present, so a null keeps the last
                    // image on screen.
                    state.original?.run(::setBlurBgImage)
                    state.mask?.run(::setObjectImage)
                }

                // With no filter, the ivBack chip shows as selected.
                activity.binding.ivBack.isSelected = filter == null

                activity.controller.run {
                    items = state.items
                    selectedItem = filter
                    thumbnails = state.thumbnails
                }
                // A state without a filter sets the slider to 0f.
                activity.binding.seekbar.value = filter?.intensity ?: 0f
                activity.binding.btCompare.isVisible = filter != null

                // The group is only hidden here; it is shown only by a repeat tap on the selected
                // filter in BlurEpoxyController.onItemClick.
                if (filter == null) {
                    activity.binding.intensitySliderGroup.visibility = View.GONE
                }

                activity.binding.topBar.run {
                    setUndoButtonEnabled(state.canUndo)
                    setRedoButtonEnabled(state.canRedo)
                }

                activity.binding.bottomBar.setButtonDoneEnabled(filter != null)
            }
        }
    }
}
