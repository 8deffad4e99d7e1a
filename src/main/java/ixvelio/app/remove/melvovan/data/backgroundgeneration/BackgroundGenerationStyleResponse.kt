package ixvelio.app.remove.melvovan.data.backgroundgeneration

import app.config2.RemoteConfigManager
import app.storage.Concatenator
import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/**
 * The style list as stored under "KEY_BACKGROUND_GENERATION_STYLES" and in the bundled raw
 * resource.
 */
data class BackgroundGenerationStyleResponse(
    @SerializedName("styles") val styles: List<BackgroundGenerationStyle>? = null,
) {
    companion object {
        /**
         * Cached styles first, bundled raw resource as fallback (ComponentFactory kind 11).
         */
        fun loadStyles(): List<BackgroundGenerationStyle> =
            Concatenator.readConfig(BackgroundGenerationStyleResponse::class.java, "KEY_BACKGROUND_GENERATION_STYLES")
                ?.styles?.takeIf { it.isNotEmpty() }
                ?: IxveLioApplication.instance.resources.openRawResource(R.raw.background_generation_styles)
                    .bufferedReader().use { it.readText() }
                    .let { RemoteConfigManager.gson.fromJson(it, BackgroundGenerationStyleResponse::class.java) }
                    .styles
                    .orEmpty()
    }
}
