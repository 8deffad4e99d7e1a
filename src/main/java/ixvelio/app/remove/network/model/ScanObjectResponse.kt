package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Wire or text detection reply: the session, the Base64 mask and whether anything was found. */
data class ScanObjectResponse(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("mask") val mask: String? = null,
    @SerializedName("having_wire") val havingWire: Boolean? = null,
    @SerializedName("having_text") val havingText: Boolean? = null
)
