package ixvelio.app.remove.melvovan.data.editor

/**
 * Remote settings of the layer editor's outline: how far past a whole step the diagonal distance
 * must reach to round up, and how many grown pixels apart the renderer hands out a snapshot.
 */
data class MelvoVanEditorConfig(
    val formattedOutlineCrossRound: Float = 0.5f,
    val formattedOutlineCacheInterval: Int = 4,
)
