package ixvelio.app.remove.screen.alledor

import ixvelio.app.remove.data.AnimeEffect

/** A picture made with an effect: the effect's style id and the saved file. */
data class AlleDorImage(val styleId: String, val path: String)

/**
 * The anime screen: the effects offered, the selected one, the pictures made so far, the one shown
 * ([imageState], whose file is [resultPath]) and whether an effect is being made.
 */
data class AlleDorUiState(
    val images: List<AlleDorImage> = emptyList(),
    val effects: List<AnimeEffect> = emptyList(),
    val selectedEffect: AnimeEffect? = null,
    val imageState: AlleDorImage? = null,
    val resultPath: String? = null,
    val isProcessing: Boolean = false,
    val needsReprocess: Boolean = false,
)
