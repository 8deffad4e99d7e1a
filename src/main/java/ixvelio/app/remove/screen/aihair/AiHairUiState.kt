/*
 * Holds the immutable screen state for the hair-style editor, which the view model replaces
 * through copy; nullable fields use null for absent data, and a non-null progressLoading marks a
 * transform in flight.
 */
package ixvelio.app.remove.screen.aihair

import ixvelio.app.remove.data.AIHairStyle
import ui.UiEventString

/**
 * The defaults describe a screen with nothing loaded and no selection.
 */
data class AiHairUiState(
    val styles: List<AIHairStyle> = emptyList(),
    val selectedCategory: String? = null,
    val selectedStyle: AIHairStyle? = null,
    val results: List<AiHairImageState> = emptyList(),
    val currentResult: AiHairImageState? = null,
    val originalImagePath: String = "",
    val imageId: String = "",
    val progressLoading: UiEventString? = null,
    val showRefreshTooltip: Boolean = false,
    val hasError: Boolean = false,
    val retryAfter: Long? = null,
    val availableSaveCount: Int? = null,
    val isLoadingStyle: Boolean = false,
    val isLoadStyleFailed: Boolean = false,
    val isProUser: Boolean = false,
)
