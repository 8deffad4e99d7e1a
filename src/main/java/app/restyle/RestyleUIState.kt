/*
 * Snapshot of the restyle screen that is replaced as a whole via copy; only originalImagePath must
 * be given, and every other field has a default.
 */
package app.restyle

data class RestyleUIState(
    val originalImagePath: String,
    val restyledImagePath: String = "",
    val selectedStyle: String? = "",
    val availableStyles: List<Any?> = emptyList(),
    val saved: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingStyle: Boolean = false,
    val isLoadingStyleError: Boolean = false,
    val loadingMessageResId: Int? = null,
    val errorCode: Int? = null,
)

/** RestyleViewModel's name for it. */
typealias RestyleUiState = RestyleUIState
