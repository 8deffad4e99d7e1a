package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.config2.ApiClient
import app.config2.ApiService
import app.config2.RemoteConfigManager
import app.editor.core.BaseViewModel
import app.remove.controller.resizeBitmap
import app.imaging.BitmapDecoder
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.data.ProfilePhotoConfig
import network.safeApiCall

/**
 * Builds a passport-style photo from the current crop: pads it to the layout's ratio, fills the
 * background with the layout color, scales it, and writes the result back into cropState.
 */
class PassportPhotoViewModel(@JvmField val imageTools: ApiClient, val appConfig: ApiService, context: Context, val savedState: app.auth.ApiService) : BaseViewModel(imageTools, appConfig, context, savedState) {

    var photoUri: Uri? = null

    val cropState = MutableStateFlow<CropState?>(null)
    val cropStateFlow = cropState.asStateFlow()

    @JvmField val resultState = MutableStateFlow<ProfilePhotoState>(ProfilePhotoState())
    val loadingState = MutableStateFlow(false)

    override fun getBitmapHandler(): ApiClient {
        return imageTools
    }

    override fun getSubscriptionRepository(): ApiService {
        // The base's, the same appConfig: the base's init asks for it before appConfig is set.
        return super.getSubscriptionRepository()
    }

    override fun featureName(): String {
        return "passport_maker"
    }

    fun generate() {
        loadingState.value = false
        viewModelScope.launch {
            // Without a chosen layout nothing is generated and the coroutine ends quietly.
            val layout = resultState.value.layout ?: return@launch
            saveBitmap(scaleBitmap(composePhoto(layout), layout.ratio))
        }
    }

    private fun composePhoto(layout: PassportLayout): Bitmap {
        val path = cropState.value?.uri?.path ?: ""
        val bitmap = imageTools.readBitmap(path)!!
        val ratio= layout.ratio
        val ratioValue = ratio.width.toFloat() / ratio.height.toFloat()

        // Width is kept and height follows the ratio. For example, a 600px-wide photo at ratio 3:4
        // gives 600 / 0.75 = 800px of height.
        val result = Bitmap.createBitmap(
            /* width = */ bitmap.width,
            /* height = */ (bitmap.width / ratioValue).toInt(),
            /* config = */ Bitmap.Config.ARGB_8888
        )

        val matrix = Matrix()
        // With BOTTOM the photo's bottom edge meets the canvas bottom; other alignments draw it at
        // the top. A photo taller than the canvas gets a negative offset, so its top is cut off.
        if (layout.alignment == Alignment.BOTTOM) {
            matrix.postTranslate(0f, (result.height - bitmap.height).toFloat())
        }

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Color.parseColor throws IllegalArgumentException if layout.color is not a parseable
        // color string.
        paint.color = Color.parseColor(layout.color)
        // The background is filled before the photo is drawn so that transparent pixels show the
        // layout color.
        canvas.drawRect(0f, 0f, result.width.toFloat(), result.height.toFloat(), paint)
        canvas.drawBitmap(bitmap, matrix, paint)
        return result
    }

    private fun scaleBitmap(bitmap: Bitmap, ratio: ProfilePhotoConfig.ProfilePhotoRatio): Bitmap {
        val dimension = RemoteConfigManager.getProfilePhotoConfig().dimension
        // A remote dimension takes precedence over the ratio's pixel size. If resizeBitmap returns
        // null, the composed bitmap is used unscaled.
        return if (dimension != null) {
            imageTools.resizeBitmap(bitmap, dimension)
                ?: bitmap
        } else {
            val (width, height) = pixelSizeOf(ratio)
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    private suspend fun saveBitmap(it: Bitmap) {
        // The bitmap is written off the main thread.
        val uri = withContext(Dispatchers.IO, BitmapToUriContinuation(this, it, null) as suspend CoroutineScope.() -> Uri?)
        // If writing fails, cropState keeps its previous value.
        if (uri != null) {
            cropState.update { _ -> CropState(uri, it.width.toFloat() / it.height.toFloat()) }
        }
    }

    /** Finds the face of the picture at [photoUri] and cuts the person out of it (see resolveState). */
    fun load() {
        viewModelScope.launch { resolveState(null) }
    }

    /**
     * The server first looks for a face in [bitmap] (the picture at [photoUri] when null), then
     * cuts the person out; the cut-out, cropped around the person, becomes [cropState]. No face ends
     * in CantDetectFaceErrorAction, a failed cut-out in MakePassportErrorAction.
     */
    suspend fun resolveState(bitmap: Bitmap?) {
        loadingState.value = true
        val file = withContext(Dispatchers.IO) {
            val picture = bitmap ?: imageTools.loadBitmap(photoUri) ?: return@withContext null
            imageTools.createTempFile().also { out -> out.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
        }
        if (file == null) {
            loadingState.value = false
            handleError(1400, MakePassportErrorAction.INSTANCE)
            return
        }
        when (val faces = safeApiCall { apiService.getFaceMasks(Converter.createImagePart(file, "input_image")) }) {
            is CustomResult.Error -> return failed(faces.errorCode, CantDetectFaceErrorAction.INSTANCE)
            is CustomResult.Success -> if (faces.data.data.isNullOrEmpty()) return failed(1400, CantDetectFaceErrorAction.INSTANCE)
        }
        val cutOut = when (val result = safeApiCall { apiService.removeBackground(Converter.createImagePart(file, "input_image")) }) {
            is CustomResult.Error -> return failed(result.errorCode, MakePassportErrorAction.INSTANCE)
            is CustomResult.Success -> result.data
        }
        val person = withContext(Dispatchers.Default) {
            val picture = cutOut.outputImage?.let(BitmapDecoder::decode) ?: return@withContext null
            val (left, top, right, bottom) = cutOut.box ?: return@withContext null
            // composePhoto keeps the crop's width, so the crop around the person is widened evenly to
            // the widest document's proportions: no document cuts the person, who stays centred.
            val widest = RemoteConfigManager.getProfilePhotoConfig().ratios.orEmpty().maxOfOrNull { it.width.toFloat() / it.height } ?: 0f
            val width = maxOf(right - left, ((bottom - top) * widest).toInt())
            Bitmap.createBitmap(width, bottom - top, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawBitmap(picture, ((width - (right - left)) / 2 - left).toFloat(), -top.toFloat(), null)
            }
        } ?: return failed(1400, MakePassportErrorAction.INSTANCE)
        saveBitmap(person)
        resultState.update { it.copy(result = cropState.value) }
        loadingState.value = false
    }

    private fun failed(errorCode: Int, retryEvent: uievent.UiEvent) {
        loadingState.value = false
        handleError(errorCode, retryEvent)
    }

    /** Makes and saves the photo of [params] (SaveProfilePhotoContinuation); its file comes in resultState. */
    fun save(params: SaveProfilePhotoParams) {
        resultState.update { it.copy(uri = null, params = params) }
        viewModelScope.launch(Dispatchers.IO, block = SaveProfilePhotoContinuation(this, params, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The cut-out on the layout's colour at the document's ratio, at the document's size. */
    fun prepareBitmap(params: SaveProfilePhotoParams): Bitmap =
        scaleBitmap(composePhoto(params.layout), params.layout.ratio)

    /** [bitmap] at [quality] percent of its size; 100 keeps it as it is. */
    fun processBitmap(bitmap: Bitmap, quality: Int): Bitmap =
        if (quality >= 100) bitmap
        else Bitmap.createScaledBitmap(bitmap, (bitmap.width * quality / 100).coerceAtLeast(1), (bitmap.height * quality / 100).coerceAtLeast(1), true)
}
