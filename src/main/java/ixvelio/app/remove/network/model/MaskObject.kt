package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** A detected object that is sent for erasing (mask_objects): its id, box [left, top, right, bottom] and name. */
data class MaskObject(
    @SerializedName("id") val id: String?,
    @SerializedName("box") val box: List<Int>?,
    @SerializedName("label") val label: String? = null,
)
