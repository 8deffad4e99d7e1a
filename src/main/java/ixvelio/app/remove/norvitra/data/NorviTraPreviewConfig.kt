package ixvelio.app.remove.norvitra.data

import com.google.gson.annotations.SerializedName

/** The passport preview's settings: whether the face guideline shows (null: hidden). */
data class NorviTraPreviewConfig(
    @SerializedName("show_guideline") val showGuideline: Boolean? = true
)
