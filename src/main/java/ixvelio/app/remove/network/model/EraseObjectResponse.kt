/*
 * Gson-mapped result of an erase request, holding the session IDs, an event ID and the edited
 * image with its mask. Every field is nullable, so a key missing from the JSON leaves its field
 * null.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EraseObjectResponse(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("edited_image") val editedImage: Image? = null,
    @SerializedName("result_session_id") val resultSessionId: String? = null,
) {
    data class Image(
        @SerializedName("image_id") val imageId: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("mask") val mask: String?,
    )
}
