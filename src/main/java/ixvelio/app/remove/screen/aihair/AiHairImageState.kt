package ixvelio.app.remove.screen.aihair

import ixvelio.app.remove.data.AIHairStyle

/** One hair result: the style it was made with, its saved picture and the server's image id. */
data class AiHairImageState(
    val style: AIHairStyle,
    val imagePath: String,
    val imageId: String
)
