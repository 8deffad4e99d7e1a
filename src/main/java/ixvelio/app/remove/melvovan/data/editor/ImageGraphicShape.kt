package ixvelio.app.remove.melvovan.data.editor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/** A graphic of the insert-layer sheet: its picture url, size in pixels, name and category. */
@Parcelize
data class ImageGraphicShape(
    @JsonKey("id") val id: String? = null,
    @JsonKey("width") val width: Int = 0,
    @JsonKey("url") val url: String? = null,
    @JsonKey("height") val height: Int = 0,
    @JsonKey("name") val name: String? = null,
    @JsonKey("is_pro") val isPro: Boolean? = null,
    @JsonKey("thumbnail") val thumbnail: String? = null,
    @JsonKey("category") val category: String? = null,
) : Parcelable {
    /** The picture's url asking for the canvas size (width and height query parameters). */
    fun getResizePath(width: Int, height: Int): String {
        val path = url.orEmpty()
        return if (path.startsWith("http")) "$path${if ('?' in path) '&' else '?'}width=$width&height=$height" else path
    }
}
