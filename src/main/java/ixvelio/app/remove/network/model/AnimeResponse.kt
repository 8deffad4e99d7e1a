package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Style transfer reply: the Base64 result image. */
data class AnimeResponse(
    @SerializedName("output_image") val outputImage: String? = null
)
