package ixvelio.app.remove.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A style of the anime and restyle tools. */
data class AnimeEffect(
    @SerializedName("name") val name: String? = null,
    @SerializedName("style_id") val styleId: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("premium") val premium: Boolean = false,
    @SerializedName("pro_preset_previews") val proPresetPreviews: List<ProPresetPreview>? = null,
    /** The try-on preview of the style, when it has one (the anime screen shows it in a sheet). */
    @SerializedName("try_on_data") val tryOnData: JsonElement? = null
) {
    /** True only for premium styles with at least one preview. */
    fun isPresetPreviewAvailable() = premium && !proPresetPreviews.isNullOrEmpty()
}
