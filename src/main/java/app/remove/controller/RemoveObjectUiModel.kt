package app.remove.controller

/**
 * A null detectedObjects is sent as an empty list when erasing, and empty masks count as absent.
 */
data class RemoveObjectUiModel(
    val detectedObjects: List<Any>? = null,
    val suggestedObjectIds: List<Int> = emptyList(),
    val shouldShowSuggestionMessage: Boolean = false,
    val shouldShowSuperEraseSettingTooltip: Boolean = false,
    val textMask: String? = null,
    val wireMask: String? = null,
    val isTextRemoved: Boolean = false,
    val isWireRemoved: Boolean = false,
    val isProUser: Boolean = false,
    val isSuperEraseEnabled: Boolean = false,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val isLoading: Boolean = false,
    val isAutoAiModeEnabled: Boolean = false,
    val hasSelection: Boolean = false,
)

/** A copy with the super erase setting tooltip hidden (for Java callers, which have no default arguments). */
fun RemoveObjectUiModel.hideSuperEraseSettingTooltip() = copy(shouldShowSuperEraseSettingTooltip = false)
