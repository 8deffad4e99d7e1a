/*
 * Both public passes copy the source pixels into an IntArray (pixelsOf), rewrite each entry in
 * place and build a new ARGB_8888 bitmap from it (bitmapOf), so [src] is only read. Each pixel
 * keeps its alpha, and every channel goes through clamp.
 */
package app.binding

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.roundToInt

/**
 * Renders the editor's adjustments and LUT filters on the CPU. Adjustment values run from -100 to
 * 100 with 0 leaving the picture as it is.
 */
object AdjustRenderer {

    /** [src] with each adjustment of [values] (by id) applied, as a new bitmap. */
    fun applyAdjustments(src: Bitmap, values: Map<String, Float>): Bitmap {
        // Brightness adds the value itself to each channel (50 adds 50); warmth of 50 gives 20,
        // added to red and taken from blue at 645 and 647.
        val brightness = (values["brightness"] ?: 0f) / 100f * 100f
        val contrast = 1f + (values["contrast"] ?: 0f) / 100f
        val saturation = 1f + (values["saturation"] ?: 0f) / 100f
        val warmth = (values["warmth"] ?: 0f) / 100f * 40f
        val pixels = pixelsOf(src)
        for (i in pixels.indices) {
            val c = pixels[i]
            var r = Color.red(c).toFloat()
            var g = Color.green(c).toFloat()
            var b = Color.blue(c).toFloat()
            // Saturation scales each channel's distance from this luma grey, so -100 gives 0 and a
            // fully grey pixel.
            val grey = 0.299f * r + 0.587f * g + 0.114f * b
            r = grey + (r - grey) * saturation
            g = grey + (g - grey) * saturation
            b = grey + (b - grey) * saturation
            // Contrast pivots on 128: at 100 it doubles the distance, so 200 becomes 272 and is
            // clamped to 255.
            r = (r - 128f) * contrast + 128f + brightness + warmth
            g = (g - 128f) * contrast + 128f + brightness
            b = (b - 128f) * contrast + 128f + brightness - warmth
            pixels[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b))
        }
        return bitmapOf(src, pixels)
    }

    /**
     * [src] through the 512x512 LUT image [lut] (8x8 tiles of 64 blue levels), mixed with the
     * original by [intensity] (0 to 1).
     */
    fun applyLut(src: Bitmap, lut: Bitmap, intensity: Float): Bitmap {
        val table = pixelsOf(lut)
        val pixels = pixelsOf(src)
        for (i in pixels.indices) {
            val c = pixels[i]
            // Dividing by 4 gives 64 levels (0 to 63). Blue 130 gives 32: tile column 0, row 4.
            // Red 200 gives x = 50, green 100 gives y = 4*64+25 = 281.
            val r = Color.red(c) / 4
            val g = Color.green(c) / 4
            val b = Color.blue(c) / 4
            val x = (b % 8) * 64 + r
            val y = (b / 8) * 64 + g
            // The caps keep the index inside a LUT smaller than 512x512.
            val mapped = table[(y.coerceAtMost(lut.height - 1)) * lut.width + x.coerceAtMost(lut.width - 1)]
            pixels[i] = Color.argb(
                Color.alpha(c),
                mix(Color.red(c), Color.red(mapped), intensity),
                mix(Color.green(c), Color.green(mapped), intensity),
                mix(Color.blue(c), Color.blue(mapped), intensity),
            )
        }
        return bitmapOf(src, pixels)
    }

    private fun pixelsOf(bitmap: Bitmap): IntArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels
    }

    private fun bitmapOf(src: Bitmap, pixels: IntArray): Bitmap {
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, src.width, 0, 0, src.width, src.height)
        return result
    }

    /**
     * From 100 to 200 at amount 0.5 gives 150.
     */
    private fun mix(from: Int, to: Int, amount: Float) = clamp(from + (to - from) * amount)

    private fun clamp(value: Float) = value.roundToInt().coerceIn(0, 255)
}
