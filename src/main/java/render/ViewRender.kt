package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * The view drawn into a bitmap of its size; transparent where it draws nothing when [withAlpha],
 * else over white.
 */
fun android.view.View.renderToBitmap(withAlpha: Boolean): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    if (!withAlpha) canvas.drawColor(Color.WHITE)
    draw(canvas)
    return bitmap
}
