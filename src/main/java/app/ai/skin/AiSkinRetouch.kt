package app.ai.skin

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The retouch of done: under the face mask the skin is smoothed by [smoothing] (0 to 1, a box blur
 * a hundredth of the picture wide) and [texture] (0 to 1) of its fine detail is brought back; the
 * rest of the picture is kept. The result is saved and handed to the screen (cutoutFlow).
 */
suspend fun AiSkinViewModel.applyAdjust(smoothing: Float, texture: Float) {
    val uri = getUiState().value
    val mask = (maskFlow.value as? MaskReady)?.mask
    val result = withContext(Dispatchers.Default) {
        val source = uri.path?.let { apiClient.readBitmap(it) } ?: return@withContext null
        retouch(source, mask, smoothing, texture)
    } ?: return
    val path = withContext(Dispatchers.IO) { apiClient.saveBitmap(result) } ?: return
    cutoutFlow.value = CutoutSaved(Uri.fromFile(File(path)))
}

/** Starts again: no result, and the face masks are asked for anew. */
suspend fun AiSkinViewModel.reset() {
    cutoutFlow.value = RestorePurchasesContinuation
    AiSkinInitializer(this, null).invoke(viewModelScope)
}

private fun retouch(source: Bitmap, mask: Bitmap?, smoothing: Float, texture: Float): Bitmap {
    val w = source.width
    val h = source.height
    val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
    val weights = IntArray(w * h)
    if (mask != null) {
        val scaled = if (mask.width == w && mask.height == h) mask else Bitmap.createScaledBitmap(mask, w, h, true)
        scaled.getPixels(weights, 0, w, 0, 0, w, h)
    }
    val radius = max(1, (min(w, h) / 100f).roundToInt())
    val blurred = boxBlur(pixels, w, h, radius)
    val out = IntArray(w * h) { i ->
        val m = Color.red(weights[i]) / 255f
        val c = pixels[i]
        val b = blurred[i]
        fun channel(cv: Int, bv: Int) =
            (cv + m * smoothing * (bv - cv) + m * texture * 0.5f * (cv - bv)).roundToInt().coerceIn(0, 255)
        Color.argb(Color.alpha(c), channel(Color.red(c), Color.red(b)), channel(Color.green(c), Color.green(b)), channel(Color.blue(c), Color.blue(b)))
    }
    return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
}

/** A box blur of [radius] pixels, as a horizontal then a vertical pass. */
private fun boxBlur(pixels: IntArray, w: Int, h: Int, radius: Int): IntArray {
    fun pass(src: IntArray, length: Int, lines: Int, index: (line: Int, pos: Int) -> Int): IntArray {
        val dst = IntArray(src.size)
        for (line in 0 until lines) {
            for (pos in 0 until length) {
                var r = 0; var g = 0; var b = 0; var n = 0
                for (k in max(0, pos - radius)..min(length - 1, pos + radius)) {
                    val c = src[index(line, k)]
                    r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
                }
                dst[index(line, pos)] = Color.argb(Color.alpha(src[index(line, pos)]), r / n, g / n, b / n)
            }
        }
        return dst
    }
    val horizontal = pass(pixels, w, h) { y, x -> y * w + x }
    return pass(horizontal, h, w) { x, y -> y * w + x }
}
