package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Before/after preview of a premium style: the input image and its result. */
data class ProPresetPreview(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("result_url") val resultUrl: String? = null
)
