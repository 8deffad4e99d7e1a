package app.removebg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * The cut-out of a picture by a mask, as ReportFactory.cropWithMask (a kind-switch object outside
 * the build) makes it for the save jobs.
 */
object MaskCompositor {
    /** A [left, top, right, bottom] box as a Rect; null without four values. */
    @JvmStatic
    fun toRect(bounds: List<Int>?): Rect? =
        if (bounds != null && bounds.size >= 4) Rect(bounds[0], bounds[1], bounds[2], bounds[3]) else null

    /** The bitmap within [bounds] (all of it when null) through the mask's alpha; null on failure. */
    @JvmStatic
    fun applyMask(bitmap: Bitmap, maskBitmap: Bitmap, bounds: List<Int>?): Bitmap? {
        // A null rect covers the whole bitmap.
        val rect = toRect(bounds) ?: Rect(0, 0, bitmap.width, bitmap.height)
        val target = Rect(0, 0, rect.width(), rect.height())
        return try {
            val result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawBitmap(bitmap, rect, target, paint)
            // Keep only the pixels covered by the mask, cut with the same source rect.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(maskBitmap, rect, target, paint)
            result
        } catch (e: Exception) {
            null
        }
    }
}
