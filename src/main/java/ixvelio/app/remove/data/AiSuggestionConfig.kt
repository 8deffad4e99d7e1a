package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Settings of the editor's AI assistant suggestions. */
data class AiSuggestionConfig(
    @SerializedName("threshold") val threshold: Float? = null,
    @SerializedName("auto_open_tool") val autoOpenTool: Boolean? = null,
    @SerializedName("apply_effect_to_current_image") val applyEffectToCurrentImage: Boolean? = null,
)
