package ixvelio.app.remove.melvovan.data.backgroundgeneration

import com.google.gson.annotations.SerializedName

/**
 * The style list as stored under "KEY_BACKGROUND_GENERATION_STYLES" and in the bundled raw
 * resource (ComponentFactory kind 11 reads them).
 */
data class BackgroundGenerationStyleResponse(
    @SerializedName("styles") val styles: List<BackgroundGenerationStyle>? = null,
)

