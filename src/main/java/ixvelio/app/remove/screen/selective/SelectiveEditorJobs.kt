package ixvelio.app.remove.screen.selective

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/*
 * The selective editor screen's collectors, by the names the activity gives them.
 */

/**
 * Shows the points and the selection on the canvas, the selected point's values in the menu, the
 * filter of all points, and the undo and redo buttons, on each change of the points.
 */
internal class ObserveEditorStateJob(private val activity: SelectiveEditorActivity) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        var shownId: Any? = null
        activity.viewModel.uiState.collect { state ->
            val canvas = activity.binding.canvas
            val menu = activity.binding.bottomMenu.adjustMenu
            val selected = state.selectedMaskPoint
            canvas.setMaskPoints(state.maskPoints)
            canvas.setSelectedMaskPoint(selected)
            menu.setEmptyVisible(selected == null)
            menu.setAutoMode(selected is AutoSelectiveAdjust)
            menu.setSelectedSegmentEntity((selected as? AutoSelectiveAdjust)?.entity)
            // The menu takes a point's values only when another point is selected, so its own
            // edits don't come back to it.
            if (selected != null && selected.maskId != shownId) {
                val values = (selected.parameters as Map<String, Float>).toMutableMap()
                (selected as? AutoSelectiveAdjust)?.let { values[AdjustType.Input.id] = it.feather * 100f }
                (selected as? ManualSelectiveAdjust)?.let { values[AdjustType.Input.id] = it.radius2 * 100f }
                menu.setAdjustState(AdjustState(selected.shape?.id.orEmpty(), values))
            }
            shownId = selected?.maskId
            activity.applyFilterToCanvas()
            (UndoRedoStateCoroutine(activity, null) as suspend (Any?) -> Unit).invoke(Unit)
        }
    }
}

/** Puts the segments that the server finds into the segment list. */
internal class CollectMaskEventsJob(private val activity: SelectiveEditorActivity) {
    suspend operator fun invoke() = SelectionCollector(activity).collect()
}

/** The segment list follows the detected segments. */
internal class EditorStateCollector(private val activity: SelectiveEditorActivity) : FlowCollector<PointsResult?> {
    override suspend fun emit(value: PointsResult?) {
        if (value != null) activity.binding.bottomMenu.adjustMenu.setSegmentEntities(value.segments)
    }
}

/** The popup that 8 points are the most. */
internal class ShowReachLimitDialogJob(private val activity: SelectiveEditorActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        val listener = SelectiveAdjustListener(activity)
        AlertDialog.Builder(activity)
            .setMessage(R.string.selective_limit_message)
            .setPositiveButton(listener.label) { dialog, _ -> listener.dismissDialog(dialog as android.app.Dialog) }
            .show()
    }
}

/** The picture at [uri], decoded off the main thread; null when it can't be read. */
internal suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
}
