package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Background removal reply: the Base64 PNG mask, the object's box [left, top, right, bottom] and label. */
data class RemoveBackgroundResponse(
    @SerializedName("output_image") val outputImage: String? = null,
    @SerializedName("box") val box: List<Int>? = null,
    @SerializedName("obj") val obj: String? = null
)
