package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * One face's skin mask from the server: the Base64 mask picture (white for skin) and the box
 * [left, top, right, bottom] it covers in the picture; an empty box means the whole picture.
 */
data class FaceMask(
    @SerializedName("mask") val mask: String? = null,
    @SerializedName("box") val box: List<Float> = emptyList()
)
