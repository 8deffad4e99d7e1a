/*
 * Copies a picture and draws the app's name near its lower right corner in translucent white with
 * a dark shadow, sized to the picture's width.
 */
package app.binding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/** The mark that free users' saved pictures carry: the app's name in the lower right corner. */
object Watermark {
    fun draw(src: Bitmap): Bitmap {
        // A mutable ARGB_8888 copy lets the canvas draw on it and leaves the source bitmap
        // unchanged.
        val result = src.copy(Bitmap.Config.ARGB_8888, true)
        val text = IxveLioApplication.instance.getString(R.string.app_name)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 200
            // The text is a twentieth of the width but never below 12px, so a 1080px-wide picture
            // gets 54px text.
            textSize = maxOf(12f, result.width / 20f)
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        // The margin is half the text size, 27px in that example, and keeps the text that far from
        // the right and bottom edges.
        val margin = textSize(paint) / 2
        Canvas(result).drawText(text, result.width - paint.measureText(text) - margin, result.height - margin, paint)
        return result
    }

    private fun textSize(paint: Paint) = paint.textSize
}
