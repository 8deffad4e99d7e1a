package ixvelio.app.remove.melvovan.data.backgroundgeneration

import com.google.gson.annotations.SerializedName

/**
 * A background generation style: its id is sent to the server as the prompt ("style").
 */
data class BackgroundGenerationStyle(
    @SerializedName("style_id") val styleId: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("premium") val premium: Boolean? = null,
)
