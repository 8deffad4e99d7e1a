package alledor

import app.config2.ApiClient
import app.network.result.ImageResult
import java.io.File

/**
 * Enhance's upload use case (ResizeImageCoroutine): [a]'s picture sized for the user's tier, then
 * enhanced by the server at a zoom factor (ZoomRepository.zoomFactor).
 */
class UploadImageUseCase(val imageRepository: ApiClient, val zoomRepository: ZoomRepository, val a: ImageItemState) {
    suspend fun processImage(file: File, zoom: Int): ImageResult = zoomRepository.zoomFactor(zoom, file)
}
