package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** The segments that the server finds in a picture. */
data class SegmentResponse(
    @SerializedName("segments") val segments: List<SegmentItem> = emptyList(),
)

/** One segment: its kind (main, background, sky, ground, skin), its Base64 PNG mask and box [l, t, r, b]. */
data class SegmentItem(
    @SerializedName("type") val type: String,
    @SerializedName("mask") val mask: String,
    @SerializedName("box") val box: List<Int>? = null,
)
