package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * The passport / profile photo maker: the background colours and document sizes offered, and the
 * side in pixels that a made photo is resized to (null: the document's own pixel size).
 */
data class ProfilePhotoConfig(
    @SerializedName("dimension") val dimension: Int? = null,
    @SerializedName("colors") val colors: List<String>? = listOf("#FFFFFF", "#DCE8F5", "#E8E8E8", "#C62828"),
    @SerializedName("ratios") val ratios: List<ProfilePhotoRatio>? = listOf(
        ProfilePhotoRatio("Passport", 35, 45, "mm"),
        ProfilePhotoRatio("US", 2, 2, "in"),
        ProfilePhotoRatio("Visa", 33, 48, "mm"),
    ),
) {
    /** A document's size in [unit] ("mm" or "in"), printed at [dpi]. */
    data class ProfilePhotoRatio(
        @SerializedName("name") val name: String,
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int,
        @SerializedName("unit") val unit: String = "mm",
        @SerializedName("dpi") val dpi: Int = 300,
    )
}
