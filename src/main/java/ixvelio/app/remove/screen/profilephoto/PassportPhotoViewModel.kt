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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.data.ProfilePhotoConfig

/**
 * Builds a passport-style photo from the current crop: pads it to the layout's ratio, fills the
 * background with the layout color, scales it, and writes the result back into cropState.
 */
class PassportPhotoViewModel(val imageTools: ApiClient, val appConfig: ApiService, val context: Context, val savedState: app.auth.ApiService) : BaseViewModel(imageTools, appConfig, context, savedState) {

    var photoUri: Uri? = null

    val cropState = MutableStateFlow<CropState?>(null)
    val cropStateFlow = cropState.asStateFlow()

    val resultState = MutableStateFlow<PassportResult>(PassportResult())
    val loadingState = MutableStateFlow(false)

    override fun getApiClient(): ApiClient {
        return imageTools
    }

    override fun getApiService(): ApiService {
        return appConfig
    }

    override fun getFeatureName(): String {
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
        val bitmap = imageTools.decodeBitmap(path)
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
        val uri = withContext(Dispatchers.IO) {
            it.toUri(context = context)
        }
        // If writing fails, cropState keeps its previous value.
        if (uri != null) {
            cropState.update { CropState(uri, it.width.toFloat() / it.height.toFloat()) }
        }
    }

}
