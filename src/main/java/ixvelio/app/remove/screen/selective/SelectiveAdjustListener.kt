/*
 * Turns adjust-menu actions into edits of the mask point selected in the view model's uiState.
 * Each path reads selectedMaskPoint and builds a copy of a Manual or Auto point with new
 * parameters, shape, radius2 or feather. It then hands that copy to replaceItem; other subtypes
 * pass through unchanged, and nothing happens when no point is selected. Slider changes come in
 * through onEvent and go to updateAdjustments, then to updateRange or updatePoint. Applying runs
 * on the lifecycle scope, waits for the mask's blur bitmap and ends with submitEdit.
 */
package ixvelio.app.remove.screen.selective

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState

class SelectiveAdjustListener(val activity: SelectiveEditorActivity) : SelectiveEditorObserver {
    /**
     * Maps the menu item id to an AdjustType and sets it as the selected point's shape, leaving
     * its parameters alone; no submitEdit follows here.
     */
    fun applyAdjustment(adjustItem: AdjustMenuItem) {
        val adjustId = AdjustType.fromName(adjustItem.id)
        val viewModel = activity.viewModel
        viewModel.uiState.value.selectedMaskPoint?.let { selected ->
            viewModel.replaceItem(
                when (selected) {
                    is ManualSelectiveAdjust -> selected.copy(shape = adjustId)
                    is AutoSelectiveAdjust -> selected.copy(shape = adjustId)
                    else -> selected
                }
            )
        }
    }

    fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /**
     * Shows the mask points again, then applies the menu's current state inside a coroutine,
     * because applyAdjustState suspends on the blur bitmap.
     */
    fun onApplyClicked(adjustItem: AdjustMenuItem) {
        activity.binding.canvas.getMaskPointBoardView().setPointsVisibility(true)
        activity.lifecycleScope.launch {
            val adjustMenuData = activity.binding.bottomMenu.adjustMenu.getAdjustState()
            val adjustState = AdjustState(adjustMenuData.selectedAdjustId, adjustMenuData.adjustValues.toMutableMap())
            applyAdjustState(adjustState)
        }
    }

    suspend fun applyAdjustState(newAdjustState: AdjustState) {
        val viewModel = activity.viewModel
        val canvas = activity.binding.canvas
        // Waits for the blur bitmap before reading the selection; the cast throws if the canvas
        // mask isn't a SelectiveEditorMask.
        val bitmap = (canvas.binding.mask as SelectiveEditorMask).awaitBlurBitmap()
        viewModel.uiState.value.selectedMaskPoint?.let { selected ->
            val adjustId = AdjustType.fromName(newAdjustState.selectedAdjustId)
            viewModel.replaceItem(
                when (selected) {
                    is ManualSelectiveAdjust -> selected.copy(
                        parameters = newAdjustState.adjustValues,
                        shape = adjustId
                    )
                    is AutoSelectiveAdjust -> selected.copy(
                        parameters = newAdjustState.adjustValues,
                        shape = adjustId,
                        entity = if (selected.shape == AdjustType.Input && bitmap != null) {
                            // Uses the blur bitmap as the entity's mask only when the point's
                            // shape before this change is Input and a bitmap came back.
                            selected.entity.copy(maskBitmap = bitmap)
                        } else {
                            selected.entity
                        }
                    )
                    else -> selected
                }
            )
            // Commits the replaced point as an edit, and only when a point was selected.
            viewModel.submitEdit()
        }
    }

    /**
     * Returns the common OK string, read from resources on each access.
     */
    val label: String
        get() = activity.getString(R.string.common_ok)

    /**
     * Pushes the selected item's value to the canvas, then rewrites the selected point from all
     * menu items; a selected item with id Range also sets radius2 or feather.
     */
    fun updateAdjustments(items: List<AdjustMenuItem>) {
        val adjustMenu = activity.binding.bottomMenu.adjustMenu
        adjustMenu.getSelectedItem()?.value?.let {
            activity.binding.canvas.setAdjustValue(it)
        }
        val adjustName = adjustMenu.getSelectedItem()?.id
        // The "Range" slider also drives the feather (auto) or radius (manual) of the selected mask
        if (adjustName == "Range") {
            // Falls back to 50 if this second read finds no selected item, which updateRange turns
            // into 0.5.
            val rangeValue = adjustMenu.getSelectedItem()?.value ?: 50.0f
            updateRange(
                rangeValue = rangeValue,
                map = items.associate { it.id to it.value }
            )
        } else {
            updatePoint(items.associate { it.id to it.value })
        }
    }

    /**
     * Scales the range by 1/100, so 75 gives radius2 or feather 0.75; when the map equals the
     * current parameters, nothing is replaced.
     */
    private fun updateRange(rangeValue: Float, map: Map<String, Float>) {
        val viewModel = activity.viewModel
        viewModel.uiState.value.selectedMaskPoint?.let { selected ->
            if (selected.parameters != map) {
                val updated = when (selected) {
                    is ManualSelectiveAdjust -> ManualSelectiveAdjust(
                        maskId = selected.maskId,
                        opacity = selected.opacity,
                        radius = selected.radius,
                        parameters = map,
                        shape = selected.shape,
                        anchorColor = selected.anchorColor,
                        radius2 = rangeValue / 100.0f
                    )
                    is AutoSelectiveAdjust -> AutoSelectiveAdjust(
                        maskId = selected.maskId,
                        opacity = selected.opacity,
                        radius = selected.radius,
                        parameters = map,
                        shape = selected.shape,
                        entity = selected.entity,
                        feather = rangeValue / 100.0f
                    )
                    else -> selected
                }
                // Only manual points ask the view model to hide the mask later, and this happens
                // before replaceItem.
                if (updated is ManualSelectiveAdjust) {
                    viewModel.hideMaskLater()
                }
                viewModel.replaceItem(updated)
            }
        }
    }

    /**
     * Swaps the parameter map and keeps shape, radius2 and feather; unlike updateRange, it
     * replaces the point even when the map is equal.
     */
    private fun updatePoint(map: Map<String, Float>) {
        val viewModel = activity.viewModel
        viewModel.uiState.value.selectedMaskPoint?.let { selected ->
            viewModel.replaceItem(
                when (selected) {
                    is ManualSelectiveAdjust -> selected.copy(parameters = map)
                    is AutoSelectiveAdjust -> selected.copy(parameters = map)
                    else -> selected
                }
            )
        }
    }

    /**
     * The adjust menu's events: a picked segment becomes (or selects) its auto point, the slider
     * sets the selected item's value, and a released slider records the edit as an undo step.
     */
    fun onEvent(event: SelectiveEditorEvent) {
        val canvas = activity.binding.canvas
        val adjustMenu = activity.binding.bottomMenu.adjustMenu
        when (event) {
            is SelectiveEditorEvent.SelectSegmentEntity ->
                activity.viewModel.detectedPoints.value?.segments?.firstOrNull { it.id == event.id }
                    ?.let { AdjustMenuSelectionLambda(adjustMenu, 1).invoke(it) }
            is SelectiveEditorEvent.LayersVisible -> {
                canvas.getMaskPointBoardView().setPointsVisibility(event.visible)
                // Showing the layers again also commits the current edit, while hiding only hides
                // the points.
                if (event.visible) activity.viewModel.submitEdit()
            }
            is SelectiveEditorEvent.UpdateAdjust -> adjustMenu.getSelectedItem()?.let { item ->
                item.updateValue(event.value)
                // The item was updated in place just before, so the items list read here already
                // holds the new value.
                updateAdjustments(adjustMenu.adjustController.items)
            }
            is SelectiveEditorEvent.SegmentLayerVisibility -> adjustMenu.setSegmentListVisible(event.visible)
        }
    }
}
