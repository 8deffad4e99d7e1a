package norvitra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import errors.ListItemHolder
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustCallbacks as AdjustTool
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustControl
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The passport preview's view model work (NorviTraEditorViewModel): the cut-out, the adjust tools
 * applied to it, and the result at the chosen colour quality.
 */

/** The page of the preview's adjust menu. */
enum class AdjustItemModel { Adjust }

/** An adjustment of the preview failed; the screen drops the selection and applies the quality again. */
class NorviTraError : ListItemHolder()

/** Loads the cut-out of [data] as the picture the adjustments start from, and shows it. */
suspend fun NorviTraEditorViewModel.loadPreview(data: NorviTraRemovedImageData) {
    isLoading.value = true
    removedImageData = data
    originalBitmap = withContext(Dispatchers.IO) { getBitmapHandler().loadBitmap(data.removedUri) }
    resultBitmap = originalBitmap
    resultFlow.value = resultBitmap
    isLoading.value = false
}

/**
 * Applies the tool of [control] to the picture once: a quarter turn, a flip, or auto light (each
 * channel stretched to the full range); then the result is made again (launchUpdate). Null (no
 * tool selected) changes nothing.
 */
fun NorviTraEditorViewModel.selectAdjustControl(control: AdjustControl?) {
    val picture = originalBitmap ?: return
    originalBitmap = when (control?.descriptor ?: return) {
        AdjustTool.ROTATE -> transformed(picture) { postRotate(90f) }
        AdjustTool.FLIP_VERTICAL -> transformed(picture) { postScale(1f, -1f) }
        AdjustTool.FLIP_HORIZONTAL -> transformed(picture) { postScale(-1f, 1f) }
        AdjustTool.AUTO_LIGHT -> autoLight(picture)
    }
    launchUpdate()
}

private fun transformed(picture: Bitmap, transform: Matrix.() -> Unit): Bitmap =
    Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, Matrix().apply(transform), true)

/** Each colour channel of the visible pixels stretched from its darkest to its lightest value onto 0..255. */
private fun autoLight(picture: Bitmap): Bitmap {
    val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
    val low = intArrayOf(255, 255, 255)
    val high = intArrayOf(0, 0, 0)
    for (p in pixels) if (Color.alpha(p) > 0) {
        intArrayOf(Color.red(p), Color.green(p), Color.blue(p)).forEachIndexed { i, c -> low[i] = minOf(low[i], c); high[i] = maxOf(high[i], c) }
    }
    fun stretch(c: Int, i: Int) = if (high[i] > low[i]) (c - low[i]) * 255 / (high[i] - low[i]) else c
    for (i in pixels.indices) {
        val p = pixels[i]
        pixels[i] = Color.argb(Color.alpha(p), stretch(Color.red(p), 0), stretch(Color.green(p), 1), stretch(Color.blue(p), 2))
    }
    return Bitmap.createBitmap(pixels, picture.width, picture.height, Bitmap.Config.ARGB_8888)
}

/** The result of [picture] at [quality] percent of its colour (100 as it is, 0 grey). */
private fun atQuality(picture: Bitmap, quality: Int): Bitmap {
    if (quality >= 100) return picture
    val result = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(quality / 100f) }) }
    Canvas(result).drawBitmap(picture, 0f, 0f, paint)
    return result
}

/** The update with no result yet (applyQuality): the cut-out is loaded first, then the result made. */
class AdjustCallbacks(private val viewModel: NorviTraEditorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.originalBitmap == null) viewModel.removedImageData?.let { viewModel.loadPreview(it) }
        SubmenuActions(viewModel).invoke(scope)
    }
}

/** The update (launchUpdate): the result made from the adjusted picture at the quality, and shown. */
class SubmenuActions(private val viewModel: NorviTraEditorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val picture = viewModel.originalBitmap ?: return
        val quality = viewModel.quality
        val result = withContext(Dispatchers.Default) { atQuality(picture, quality) }
        viewModel.resultBitmap = result
        viewModel.resultFlow.value = result
        viewModel.pending = false
    }
}
