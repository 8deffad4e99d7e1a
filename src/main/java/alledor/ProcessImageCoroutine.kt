/*
 * Runs one processing pass for owner. The image at owner.a.uri is resized into a temp file capped
 * at the remote maximum dimension, and the request runs on the IO dispatcher. Any result is then
 * decoded and blended with the full-size original before being saved. Returns the saved file's
 * URI, or the source URI when there are no results or the original cannot be loaded, or null when
 * blending or saving fails.
 */
package alledor

import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.RemoteConfig

internal class ProcessImageCoroutine(
    private val owner: ImageProcessor
) {

    suspend operator fun invoke(): Uri? {
        val maxDimension = RemoteConfig.maxImageDimension()

        val resizedImageFile = owner.imageRepository.createTempFile()

        owner.imageRepository.resizeImage(
            owner.a.uri,
            maxDimension,
            resizedImageFile
        )

        val response = withContext(Dispatchers.IO, ProcessRequestSuspendLambda(owner, resizedImageFile, null))
        // The request has already finished by this point, so a failed load drops its response and
        // hands back the source URI.
        val originalBitmap = owner.imageRepository.loadBitmap(owner.a.uri) ?: return owner.a.uri

        // Without results the original image is kept
        if (response.results.isNotEmpty()) {
            val pair = owner.decodeOutput(response)
            val outputBitmap = pair.first
            val inputImageBase64 = pair.second
            val compositedBitmap = owner.blender.blend(
                inputImageBase64, originalBitmap, outputBitmap
            )
            if (compositedBitmap != null) {
                val savedPath = owner.imageRepository.saveBitmap(compositedBitmap)
                if (savedPath != null) {
                    compositedBitmap.recycle()
                    return Uri.fromFile(File(savedPath))
                }
            }
            return null
        }

        return owner.a.uri
    }

}
