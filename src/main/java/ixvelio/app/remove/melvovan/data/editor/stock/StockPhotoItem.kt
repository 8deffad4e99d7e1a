package ixvelio.app.remove.melvovan.data.editor.stock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/** A stock photo: its id, title (its name), picture and preview urls, size, photographer and collection. */
@Parcelize
data class StockPhotoItem(
    @JsonKey("id") val id: String? = null,
    @JsonKey("title") val title: String? = null,
    @JsonKey("url") val url: String? = null,
    @JsonKey("preview_url") val previewUrl: String? = null,
    @JsonKey("width") val width: Int = 0,
    @JsonKey("height") val height: Int = 0,
    @JsonKey("user") val user: String? = null,
    @JsonKey("collection") val collection: String? = null,
) : Parcelable {
    /** The layer name of the photo. */
    val name: String
        get() = title.orEmpty()
}
