package ixvelio.app.remove.screen.selective

import segmentation.EntityType
import java.util.UUID
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Convert detected segments to mask points at each segment's center, offsetting a point that
 * would land on one already placed.
 */
internal class AddAutoMaskPoints(private val viewModel: SelectiveEditorViewModel) {
    suspend operator fun invoke(result: PointsResult) {
        val segments = result.segments
        val existingPoints = mutableSetOf<Pair<Float, Float>>()
        val points = segments.map { detected ->
            var x = detected.bounds.centerX().toFloat() / detected.image.width
            var y = detected.bounds.centerY().toFloat() / detected.image.height
            // The 112-pixel shift (about 0.104 on a 1080-wide image) is applied once and not
            // rechecked. A third segment with the same centre lands on the same shifted point as
            // the second.
            if (existingPoints.contains(x to y)) {
                x += 112f / detected.image.width
                y += 112f / detected.image.height
            }
            existingPoints += x to y
            // Each point gets its own map built from the current adjustment ranges.
            val mapAdjustments = viewModel.adjustmentRanges
                .value
                .associateByTo(mutableMapOf(), { it.id }, { it.value })
            val strokeAdjust = AdjustType.Brightness
            val halfValueInRange = 0.5f
            AutoSelectiveAdjust(
                maskId = UUID.randomUUID(),
                opacity = x, radius = y,
                parameters = mapAdjustments,
                shape = strokeAdjust,
                feather = halfValueInRange,
                entity = detected,
            )
        }
        // The current selection is kept. Otherwise the first Main entity is chosen, then the first
        // point. With no segments and no selection, nothing changes.
        var selectedMaskPoint =
            viewModel.uiState.value.selectedMaskPoint
                ?: points.firstOrNull { it.entity.type == EntityType.MAIN }
                ?: points.firstOrNull()
                ?: return

        viewModel.mutableUiState.update {
            // New points go before the existing ones.
            it.copy(maskPoints = points + it.maskPoints, selectedMaskPoint = selectedMaskPoint)
        }
        Timber.tag("LogService")
        Timber.d("addAutoMaskPoints: $segments")

        // The snapshot is read after the update, so it holds the merged list.
        viewModel.pendingEdit = SelectiveEditorUndoRedoState(
            maskPoints = viewModel.uiState.value.maskPoints,
            selectedMaskPoint = viewModel.uiState.value.selectedMaskPoint,
        )
    }
}
