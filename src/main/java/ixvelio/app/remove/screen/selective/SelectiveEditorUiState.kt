/*
 * Screen state: a loading flag, the mask points and the selected point, if any.
 */
package ixvelio.app.remove.screen.selective

data class SelectiveEditorUiState(
    val isLoading: Boolean = false,
    val maskPoints: List<SelectiveMaskData> = emptyList(),
    val selectedMaskPoint: SelectiveMaskData? = null
)
