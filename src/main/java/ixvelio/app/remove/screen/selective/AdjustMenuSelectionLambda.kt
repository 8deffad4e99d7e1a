/*
 * Reacts to two menu selections, chosen by kind. Kind 0 takes an AdjustMenuItem, syncs the slider
 * and forwards the item to the adjust listener. Any other kind takes a SegmentEntity and turns it
 * into a selected auto mask point in the view model's UI state. Neither path goes past the slider
 * update when the menu has no adjust listener.
 */
package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import segmentation.SegmentEntity
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import java.util.UUID

internal class AdjustMenuSelectionLambda(private val menu: SelectiveEditorAdjustMenu, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return invoke(p1 as AdjustMenuItem)
            }

            else -> {
                return invoke(p1 as SegmentEntity)
            }
        }
    }

    fun invoke(newItem: AdjustMenuItem) {
        menu.updateSlider(newItem)
        val adjustListener: SelectiveAdjustListener? = menu.adjustListener
        adjustListener?.applyAdjustment(newItem)
    }

    fun invoke(segmentEntity: SegmentEntity) {
        val adjustListener: SelectiveAdjustListener? = menu.adjustListener
        if (adjustListener != null) {
            val viewModel: SelectiveEditorViewModel = adjustListener.activity.viewModel
            val points: List<MaskPoint> = viewModel.uiState.value.maskPoints
            var existing: MaskPoint? = null
            for (item in points) {
                // A segment that already has an auto point is reselected instead of being added
                // twice, matching by entity id.
                if (item is AutoSelectiveAdjust && (item.entity.id == segmentEntity.id)) {
                    existing = item
                    break
                }
            }
            if (existing != null) {
                viewModel.mutableUiState.update { it.copy(selectedMaskPoint = existing) }
                return
            }
            // At eight or more points nothing is added and a limit signal is emitted instead;
            // tryEmit does not suspend if the signal cannot be delivered.
            if (viewModel.uiState.value.maskPoints.size >= 8) {
                viewModel.limitSignal.tryEmit(Unit)
                return
            }
            val autoAdjusts = viewModel.uiState.value.maskPoints.filterIsInstance<AutoSelectiveAdjust>()
            val positions = autoAdjusts.map { Pair(it.opacity, it.radius) }
            val positionsSet = positions.toSet()
            val rect: Rect = segmentEntity.bounds
            val image: Bitmap = segmentEntity.image
            val w: Int = image.width
            val h: Int = image.height
            // The bounds centre is normalized by the segment image size, e.g. centre (200, 300) in
            // a 400×600 image gives (0.5, 0.5); the opacity and radius fields of existing auto
            // points hold these same coordinates.
            var cx: Float = rect.centerX().toFloat() / w
            var cy: Float = rect.centerY().toFloat() / h
            // Shift the new point when an auto point already sits at the same spot
            if (positionsSet.contains(Pair(cx, cy))) {
                // The shift is 112 pixels in normalized units, e.g. 112/400 = 0.28 on x, and it is
                // applied once without rechecking.
                cx += 112.0f / w
                cy += 112.0f / h
            }
            val mp = AutoSelectiveAdjust(UUID.randomUUID(), cx, cy,
                    viewModel.adjustmentRanges.value.associate { Pair(it.id, it.value) }, AdjustType.Brightness, segmentEntity, 0.5f)
            val uiState: MutableStateFlow<SelectiveEditorUiState> = viewModel.mutableUiState
            var currentState: SelectiveEditorUiState
            var targetValue: SelectiveEditorUiState
            // Compare-and-set retry: each pass rebuilds the append and the selection from the
            // latest state, so a concurrent state change is not overwritten.
            while (true) {
                currentState = uiState.value
                targetValue = currentState.copy(maskPoints = currentState.maskPoints + mp, selectedMaskPoint = mp)
                if (uiState.compareAndSet(currentState, targetValue)) {
                    break
                }
            }
        }
    }
}
