package model

import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.network.model.MaskObject

/**
 * Auto AI's detection (api/v1/detect/objects): the server's session for the picture, the objects
 * found in it, and the ids of those it suggests removing.
 */
data class ScanResult(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("objects") val objects: List<MaskObject> = emptyList(),
    @SerializedName("suggestions") val suggestions: List<Int> = emptyList(),
)
