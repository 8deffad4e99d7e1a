/*
 * Immutable screen state whose defaults mean idle, empty and error-free.
 */
package app.editor2

data class RemoveBgUiState(
    val isProcessing: Boolean = false,
    val assetsProcessing: List<AssetProcessingState> = emptyList(),
    val hasError: Boolean = false,
    val allCompleted: Boolean = false,
)
