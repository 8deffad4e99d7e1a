package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/**
 * A layer's picture: [path] is the shown file, [originPath] the picture before edits, [width] and
 * [height] its size on the canvas, [conceptWidth] and [conceptHeight] the concept's own size.
 */
@Parcelize
data class Image(
    @JsonKey("path") val path: String? = null,
    @JsonKey("origin_path") val originPath: String? = null,
    @JsonKey("width") val width: Float = 0f,
    @JsonKey("height") val height: Float = 0f,
    @JsonKey("concept_width") val conceptWidth: Float = 0f,
    @JsonKey("concept_height") val conceptHeight: Float = 0f,
) : Parcelable
