package norvitra.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.imaging.BitmapDecoder
import app.util3.Converter
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.safeApiCall
import app.config2.ApiService as SubscriptionRepository

/**
 * The passport editor's view model (ViewModelDefinitions kind 1): the outfits and backgrounds
 * from the server, the chosen outfit's picture, the previews, and the photo made at the
 * template's size (see exportImageCoroutine for the free size).
 */
class NorviTraViewModel(
    val apiClient: ApiClient,
    billingRepository: SubscriptionRepository,
    context: Context,
    val apiService: ApiService
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService) {

    val imageLoader = PassportImageLoader(context)

    val clothes = MutableStateFlow<List<ClothItem>>(emptyList())
    val backgrounds = MutableStateFlow<List<ClothItem>>(emptyList())
    val clothBitmap = MutableStateFlow<Bitmap?>(null)
    val previews = MutableStateFlow<List<SaveImageResult>>(emptyList())

    /** Every editor state that was saved, in order. */
    val selectedItems = ArrayList<NorviTraEditorState>()

    init {
        viewModelScope.launch { applyFetchedResultCoroutine() }
        viewModelScope.launch { applyCustomFetchCoroutine() }
    }

    /**
     * Cuts the person out of the picture at [uri] through the server; the cut-out is kept as a
     * PNG file. A failed call goes to reportCustomError and gives null.
     */
    suspend fun removeBackground(uri: Uri): Uri? {
        val file = withContext(Dispatchers.IO) { apiClient.resizeTo(uri, 2000, apiClient.createTempFile()) } ?: return null
        val part = Converter.createImagePart(file, "input_image")
        return when (val result = safeApiCall { apiService.removeBackground(part) }) {
            is CustomResult.Success -> withContext(Dispatchers.IO) {
                val bitmap = result.data.outputImage?.let(BitmapDecoder::decode) ?: return@withContext null
                apiClient.saveBitmap(bitmap, null, Bitmap.CompressFormat.PNG)?.let { Uri.fromFile(File(it)) }
            }
            is CustomResult.Error -> {
                reportCustomError(result)
                null
            }
        }
    }

    /**
     * The photo at the template's full size (its printed size at its dpi); [preview] results are
     * kept in the cache only.
     */
    suspend fun exportPassportImage(
        template: PassportTemplate,
        imageUri: Uri?,
        state: NorviTraEditorState,
        preview: Boolean
    ): List<SaveImageResult> {
        val width = template.width / inchDivisor(template) * template.dpi
        val height = template.height / inchDivisor(template) * template.dpi
        return listOf(exportResizedPassportImage(template, imageUri, state, width, height, preview))
    }

    /** The photo at [width] x [height] pixels: the background, then the face, then the outfit. */
    suspend fun exportResizedPassportImage(
        template: PassportTemplate,
        imageUri: Uri?,
        state: NorviTraEditorState,
        width: Float,
        height: Float,
        preview: Boolean
    ): SaveImageResult {
        val output = Bitmap.createBitmap(width.roundToInt().coerceAtLeast(1), height.roundToInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(runCatching { Color.parseColor(template.backgroundColor) }.getOrDefault(Color.WHITE))
        state.background?.imageUrl?.let { imageLoader.loadBitmap(Uri.parse(it)) }?.let { background ->
            canvas.drawBitmap(background, null, android.graphics.Rect(0, 0, output.width, output.height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        imageLoader.loadBitmap(imageUri)?.let { drawTransformed(it, canvas, state.profileTransformInfo) }
        if (state.cloth != null) {
            clothBitmap.value?.let { drawTransformed(it, canvas, state.clothTransformInfo) }
        }
        if (!preview) {
            // The photo goes to the gallery and to the app's images.
            return ApiClient.saveBitmap(imageLoader.context, output, null, Bitmap.CompressFormat.JPEG, watermarkEnabled.value)
                ?: SaveImageResult(null, null)
        }
        val file = File.createTempFile("passport_preview_", ".jpg", ApiClient.cacheDirPath().let(::File))
        file.outputStream().use { output.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return SaveImageResult(null, Uri.fromFile(file))
    }

    /** Millimetres per inch, or 1 when the template is measured in inches (or pixels at 1 dpi). */
    private fun inchDivisor(template: PassportTemplate): Float = if (template.unit == "mm") 25.4f else 1f

    /**
     * Draws a layer fitted to the canvas width, bottom-aligned, then scaled, rotated and moved by
     * its transform (as app/report/ReportFactory.drawTransformed, not in the build).
     */
    private fun drawTransformed(bitmap: Bitmap, canvas: Canvas, transform: NorviTraLayerTransformInfo) {
        val centerX = canvas.width / 2.0f
        val centerY = canvas.height / 2.0f
        val fitScale = canvas.width.toFloat() / bitmap.width
        val matrix = Matrix()
        matrix.postTranslate(centerX - bitmap.width / 2.0f, centerY - bitmap.height / 2.0f)
        matrix.postScale(transform.scaleX * fitScale, transform.scaleY * fitScale, centerX, centerY)
        matrix.postRotate(Math.signum(transform.scaleY) * Math.signum(transform.scaleX) * transform.rotation, centerX, centerY)
        matrix.postTranslate(0.0f, canvas.height / 2 - bitmap.height * fitScale / 2.0f)
        val imageScale = canvas.width.toFloat() / transform.imageWidth
        matrix.postTranslate(transform.translateX * imageScale, transform.translateY * imageScale)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
