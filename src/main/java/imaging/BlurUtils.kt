package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.max
import kotlin.math.roundToInt

/** Mask blurs for the selective editor, on the CPU. */
object BlurUtils {
    /** The widest blur, in mask pixels, that a feather of 1 gives. */
    private const val MAX_RADIUS = 24

    /** Reused pixel buffers of one mask view. */
    class Renderer {
        var pixels = IntArray(0)
    }

    /**
     * [mask] (white where selected) with its edge softened by [feather] (0 to 1), as a new bitmap of
     * the same size. A feather of 0 gives an unblurred copy.
     */
    fun blurMask(context: Context, renderer: Renderer, mask: Bitmap, feather: Float): Bitmap {
        val width = mask.width
        val height = mask.height
        if (renderer.pixels.size != width * height) renderer.pixels = IntArray(width * height)
        val pixels = renderer.pixels
        mask.getPixels(pixels, 0, width, 0, 0, width, height)
        val radius = (feather.coerceIn(0f, 1f) * MAX_RADIUS * max(width, height) / 1080f).roundToInt()
        if (radius > 0) boxBlur(pixels, width, height, radius)
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Box blur of the grey level of [pixels] in place, horizontally then vertically; alpha becomes opaque. */
    fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int) {
        val level = IntArray(pixels.size) { Color.red(pixels[it]) }
        val tmp = IntArray(pixels.size)
        pass(level, tmp, width, height, radius, horizontal = true)
        pass(tmp, level, width, height, radius, horizontal = false)
        for (i in pixels.indices) pixels[i] = Color.rgb(level[i], level[i], level[i])
    }

    private fun pass(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            fun at(i: Int) = if (horizontal) line * width + i else i * width + line
            var sum = 0
            var count = 0
            for (i in 0..minOf(radius, length - 1)) { sum += src[at(i)]; count++ }
            for (i in 0 until length) {
                dst[at(i)] = sum / count
                val add = i + radius + 1
                val drop = i - radius
                if (add < length) { sum += src[at(add)]; count++ }
                if (drop >= 0) { sum -= src[at(drop)]; count-- }
            }
        }
    }
}
