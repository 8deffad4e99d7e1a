/*
 * Keeps the two multipart parts of a wire or text detection request; each setter builds its part
 * at once and each getter returns it, or null if the setter never ran.
 */
package ixvelio.app.remove.network.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Multipart fields of a wire or text detection request; each stays null until set. */
class ScanObjectModel {
    private var sessionId: MultipartBody.Part? = null
    private var originalPreviewImage: MultipartBody.Part? = null

    fun getSessionId(): MultipartBody.Part? = sessionId

    fun getOriginalPreviewImage(): MultipartBody.Part? = originalPreviewImage

    fun setSessionId(sessionId: String) {
        // A plain text form field named session_id.
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }

    fun setOriginalPreviewImage(file: File) {
        originalPreviewImage = MultipartBody.Part.createFormData(
            "original_preview_image", file.name, file.asRequestBody("image/*".toMediaType())
        )
    }
}
