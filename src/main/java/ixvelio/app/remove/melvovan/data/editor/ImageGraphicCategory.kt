package ixvelio.app.remove.melvovan.data.editor

import serialization.JsonKey

/** A category of the insert-layer sheet's graphics: its id (its assets' folder), thumbnail, name and size. */
data class ImageGraphicCategory(
    @JsonKey("id") val id: String,
    @JsonKey("thumbnail") val thumbnail: String,
    @JsonKey("name") val name: String,
    @JsonKey("width") val width: Int,
    @JsonKey("height") val height: Int,
)
