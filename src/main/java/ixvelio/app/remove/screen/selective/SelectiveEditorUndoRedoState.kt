/*
 * Pair of point list and selection, both required, with no defaults.
 */
package ixvelio.app.remove.screen.selective

data class SelectiveEditorUndoRedoState(
    val maskPoints: List<SelectiveMaskData>,
    val selectedMaskPoint: SelectiveMaskData?,
)
