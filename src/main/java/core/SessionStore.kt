package core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import app.auth.ApiService
import app.config2.ApiClient
import app.remove.controller.ExportQuality
import app.remove.controller.writePicture
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.ScanObjectModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ScanResult
import network.safeApiCall

/**
 * An erase reply: the server's response with its picture saved to a file (the path stands in
 * place of the Base64 picture), the decoded picture, and the ids of the erased objects.
 */
class EraseResult(
    val response: EraseObjectResponse,
    val metadata: Bitmap?,
    val objectList: ArrayList<String>,
)

/**
 * The remove-object screen's server side: sends the erase requests (picture, drawn mask, picked
 * objects, text and wire masks) and saves the finished picture.
 */
class SessionStore(
    private val context: Context,
    private val apiService: ApiService,
    private val apiClient: ApiClient,
) {

    /**
     * Erases what is masked in [image] (or in the server's picture [resultId] / [imageId] of
     * [sessionId] when no picture is sent). [selectedIds] picks the erased objects out of
     * [detectedObjects]; [textMask] and [wireMask] are Base64 masks.
     */
    suspend fun eraseObjects(
        superErase: Boolean,
        sessionId: String,
        imageId: String,
        image: Bitmap?,
        resultId: String?,
        brushMask: Bitmap?,
        selectedIds: List<Any>,
        detectedObjects: List<Any>,
        textMask: String?,
        wireMask: String?,
    ): CustomResult<EraseResult> = withContext(Dispatchers.IO) {
        val model = EraseObjectModel(invokeSd = superErase)
        if (sessionId.isNotEmpty()) model.setOriginalSessionId(sessionId)
        val serverImage = resultId?.takeIf { it.isNotEmpty() } ?: imageId
        if (serverImage.isNotEmpty()) model.setSessionId(serverImage)
        image?.let { model.setOriginalPreviewImage(writePng(it)) }
        brushMask?.let { model.setMaskBrush(writePng(it)) }
        val ids = selectedIds.map { it.toString() }
        val picked = detectedObjects.filterIsInstance<MaskObject>().filter { it.id in ids }
        if (picked.isNotEmpty()) model.setMaskObjects(picked)
        textMask?.let { model.setMaskText(writeBase64(it)) }
        wireMask?.let { model.setMaskWire(writeBase64(it)) }
        val result = safeApiCall {
            apiService.eraseObjects(
                model.originalSessionId, model.sessionId, model.originalImage, model.maskBase,
                model.maskBrush, model.maskObjects, model.maskText, model.maskWire
            )
        }
        when (result) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                val edited = result.data.editedImage
                val bitmap = edited?.image?.let { decode(it) }
                val path = bitmap?.let { apiClient.writePicture(it) }
                val response = result.data.copy(editedImage = edited?.copy(image = path))
                CustomResult.Success(EraseResult(response, bitmap, ArrayList(ids)))
            }
        }
    }

    /** The objects in the picture the server knows as [sessionId], else in the picture being edited (the upload's file). */
    suspend fun detectObjects(sessionId: String?): CustomResult<ScanResult> = withContext(Dispatchers.IO) {
        val model = ScanObjectModel()
        if (sessionId.isNullOrEmpty()) model.setOriginalPreviewImage(apiClient.originalImageFile()) else model.setSessionId(sessionId)
        safeApiCall { apiService.detectObjects(model.getSessionId(), model.getOriginalPreviewImage()) }
    }

    /**
     * Saves [bitmap] with [overlay] (the restored parts) drawn over it and returns its Uri; null
     * when writing fails. The steps' files ([paths]) are kept.
     */
    fun persist(bitmap: Bitmap?, paths: List<String>, quality: ExportQuality, overlay: Bitmap?): Uri? {
        val source = bitmap ?: return null
        val output = source.copy(Bitmap.Config.ARGB_8888, true)
        if (overlay != null) {
            Canvas(output).drawBitmap(overlay, null, Rect(0, 0, output.width, output.height), null)
        }
        return apiClient.writePicture(output)?.let { Uri.fromFile(File(it)) }
    }

    private fun writePng(bitmap: Bitmap): File {
        val file = File.createTempFile("erase_", ".png", context.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun writeBase64(data: String): File {
        val file = File.createTempFile("mask_", ".png", context.cacheDir)
        file.writeBytes(Base64.decode(data, Base64.DEFAULT))
        return file
    }

    private fun decode(data: String): Bitmap? {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
