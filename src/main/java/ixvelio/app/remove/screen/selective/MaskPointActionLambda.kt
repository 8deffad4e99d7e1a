/*
 * Runs the actions of a mask point's popup menu, chosen by kind: kind 0 duplicates the point, and
 * any other kind removes it. Both reach the view model through the board view's callbacks, cast to
 * SelectiveEditorCallbacks to get the activity. Both dismiss the popup at the end, whether or not
 * anything changed.
 */
package ixvelio.app.remove.screen.selective

import android.view.View
import android.widget.PopupWindow
import app.video.DimensionUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

internal class MaskPointActionLambda(private val boardView: MaskPointBoardView, private val kind: Int, private val pointView: MaskPointView, private val popup: PopupWindow) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return duplicatePoint(p1 as View)
            }

            else -> {
                return removePoint(p1 as View)
            }
        }
    }

    fun duplicatePoint(it: View) {
        val callbacks: SelectiveEditorListener? = boardView.callbacks
        if (callbacks != null) {
            val source: ManualSelectiveAdjust = pointView.maskPoint as ManualSelectiveAdjust
            // The copy's position is the view's x and y plus 28 dp on each axis; the canvas pixel
            // there becomes its anchor colour, and a null pixel cancels the duplicate.
            val imageX: Float = pointView.x + DimensionUtils.dpToPx(28f)
            val imageY: Float = pointView.y + DimensionUtils.dpToPx(28f)
            val activity: SelectiveEditorActivity = (callbacks as SelectiveEditorCallbacks).activity
            val anchor: Int? = activity.binding.canvas.getPixelAt(imageX, imageY)
            if (anchor != null) {
                val intValue: Int = anchor
                val viewModel: SelectiveEditorViewModel = activity.viewModel
                // Eight points is the cap, and at that count only the limit signal is emitted.
                if (viewModel.uiState.value.maskPoints.size >= 8) {
                    viewModel.limitSignal.tryEmit(Unit)
                } else {
                    val newPoint: ManualSelectiveAdjust = source.copy(maskId = UUID.randomUUID(), opacity = imageX, radius = imageY, anchorColor = intValue)
                    val maskPoints = viewModel.uiState.value.maskPoints + newPoint
                    val uiState: MutableStateFlow<SelectiveEditorUiState> = viewModel.mutableUiState
                    var currentState: SelectiveEditorUiState
                    // The new list was built from the state read above; the loop only retries the
                    // swap until no other update slips between read and write.
                    do {
                        currentState = uiState.value
                    } while (!uiState.compareAndSet(currentState, currentState.copy(maskPoints = maskPoints, selectedMaskPoint = newPoint)))
                    viewModel.hideMaskLater()
                    viewModel.submitEdit()
                }
            }
        }
        popup.dismiss()
    }

    fun removePoint(it: View) {
        val maskPoint: MaskPoint? = pointView.maskPoint
        if (maskPoint != null) {
            val callbacks: SelectiveEditorListener? = boardView.callbacks
            if (callbacks != null) {
                val viewModel: SelectiveEditorViewModel = (callbacks as SelectiveEditorCallbacks).activity.viewModel
                val maskPoints = viewModel.uiState.value.maskPoints.toMutableList()
                // removeIf drops every entry equal to the point, and the last remaining point
                // becomes the selection, or null when the list is empty.
                maskPoints.removeIf { item -> item == maskPoint }
                val selectedMask: MaskPoint? = maskPoints.lastOrNull()
                viewModel.mutableUiState.update { state -> state.copy(maskPoints = maskPoints, selectedMaskPoint = selectedMask) }
            }
        }
        popup.dismiss()
    }
}
