/*
 * Prepares an image and its mask for a server-side background generation request, sends them, and
 * turns the returned base64 picture into a saved file described as a template Image. It also
 * upscales an image fourfold through the enhance endpoint. generateBackground relies on
 * scaleBitmap to write resized PNG copies, which are then wrapped as multipart parts. Both network
 * methods run through safeApiCall and pass failures to reportCustomError, and bitmapHandler does
 * every bitmap load and save.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as SubscriptionRepository
import androidx.core.net.toUri
import app.imaging.BitmapDecoder as ImageDecoder
import multipart.TemplateDataStore
import network.safeApiCall
import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import app.util3.Converter
import app.editor.core.SubscriptionViewModel

/**
 * The class is abstract, and its constructor arguments go unchanged to SubscriptionViewModel;
 * bitmapHandler is also kept here for the bitmap reads and writes below.
 */
abstract class BackgroundGenerationProcessor(
    private val bitmapHandler: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    val apiService: ApiService
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, apiService) {

    suspend fun generateBackground(
        prompt: String,
        aspectRatio: AspectRatio,
        imageUri: Uri?,
        originalWidth: Int,
        originalHeight: Int,
        maskUri: Uri?
    ): Image? {
        imageUri ?: return null

        val maxSize = 1023f
        // The three lines give requestWidth = maxSize * w / (w + h), and requestHeight keeps the
        // aspect ratio, so the two sum to about 1023. A 1000x1000 canvas gives ratio 2, so the
        // request is 511 by about 511.
        val ratio = aspectRatio.height.toFloat() / aspectRatio.width.toFloat() + 1f
        val requestWidth = (maxSize / ratio).toInt()
        val requestHeight = (requestWidth / aspectRatio.width.toFloat() * aspectRatio.height).toInt()

        // scale maps canvas units to request pixels. With that 1000x1000 canvas and an 800x600
        // original it is 0.511, which gives padding of 51 and 102 and a scaled image of 408x306
        // centred in the request.
        val scale = requestWidth.toFloat() / aspectRatio.width.toFloat()
        val paddingHorizontal = ((aspectRatio.width - originalWidth) / 2 * scale).toInt()
        val paddingVertical = ((aspectRatio.height - originalHeight) / 2 * scale).toInt()
        val scaledWidth = (originalWidth * scale).toInt()
        val scaledHeight = (originalHeight * scale).toInt()

        // Without a mask the image itself is sent as the mask. Both are resized to the same size
        // so the two parts line up.
        val maskFinal = maskUri ?: imageUri
        val scaledImageUri = scaleBitmap(imageUri, scaledWidth, scaledHeight) ?: return null
        // The string form of the saved URI is used as the file path for the multipart part.
        val imagePart = Converter.createImagePart(File(scaledImageUri.toString()), "input_image")

        val scaledMaskUri = scaleBitmap(maskFinal, scaledWidth, scaledHeight) ?: return null
        val maskPart = Converter.createImagePart(File(scaledMaskUri.toString()), "input_mask")

        var imageResult: Image? = null
        when (val result = safeApiCall {
            ImageCropper(
                this,
                imagePart,
                prompt,
                paddingHorizontal,
                paddingVertical,
                scaledWidth,
                scaledHeight,
                requestWidth,
                requestHeight,
                maskPart
            ).crop()
        }) {
            is CustomResult.Success -> {
                // If there is no output, the data can't be decoded or the save fails, imageResult
                // stays null and no error is reported.
                result.data.outputImage?.let { base64 ->
                    val bitmap = ImageDecoder.decode(base64) ?: return@let
                    val savedUri = bitmapHandler.saveBitmap(bitmap) ?: return@let
                    // The result is sized to cover the canvas while keeping its own aspect ratio,
                    // and it is placed at offset 0,0.
                    val size = Converter.fitOutside(
                        bitmap.width.toFloat() / bitmap.height,
                        aspectRatio.width,
                        aspectRatio.height
                    )
                    imageResult = Image(
                        savedUri.toString(),
                        null,
                        size.width.toFloat(),
                        size.height.toFloat(),
                        0f,
                        0f
                    )
                }
            }
            is CustomResult.Error -> reportCustomError(result)
        }

        // This runs after both success and error, but the early returns above skip it.
        clearUiState()
        return imageResult
    }

    suspend fun upscaleImage(imagePath: String): Uri? {
        val imagePart = Converter.createImagePart(File(imagePath), "input_image")
        // The request asks for a 4x zoom, and only the first returned image is used; an error or
        // an empty result gives null.
        val zoomFactor = TemplateDataStore.createFormPart("zoom_factor", "4")

        when (val result = safeApiCall { apiService.enhanceImage(zoomFactor, imagePart, null, null) }) {
            is CustomResult.Success -> {
                val base64Image = result.data.outputImages?.firstOrNull()
                base64Image?.let { base64 ->
                    val bitmap = ImageDecoder.decode(base64) ?: return null
                    return bitmapHandler.saveBitmap(bitmap, format = Bitmap.CompressFormat.PNG)?.toUri()
                }
            }
            is CustomResult.Error -> reportCustomError(result)
        }
        return null
    }

    suspend fun scaleBitmap(
        uri: Uri,
        targetWidth: Int,
        targetHeight: Int
    ): Uri? {
        val bitmap = bitmapHandler.loadBitmap(uri) ?: return null
        // Filtering is off, so pixels are sampled rather than blended, which keeps mask edges hard
        // after resizing.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
        return bitmapHandler.saveBitmap(scaledBitmap, format = Bitmap.CompressFormat.PNG)?.toUri()
    }
}
