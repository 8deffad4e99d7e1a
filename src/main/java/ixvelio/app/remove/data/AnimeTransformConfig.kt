package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Anime style: the largest side of the picture sent; 0 means not set.
 */
data class AnimeTransformConfig(
    @SerializedName("limit") val limit: Long = 0L
)
