package app.network.result

import com.google.gson.annotations.SerializedName

/** Image reply of the server: Base64 result image(s) and the id under which the input is kept. */
data class ImageResult(
    @SerializedName("output_image") val outputImage: String? = null,
    @SerializedName("output_images") val outputImages: List<String>? = null,
    @SerializedName("image_id") val imageId: String? = null
)
