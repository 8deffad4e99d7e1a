/*
 * Loads the bitmap for an image menu item and shows it on an ImageMenuItemView with the item's
 * effects. The auto-light image replaces the main URI only when auto-light is on and its URI is
 * set. Sample items are redrawn darker into a new bitmap. Other items get their colour applied
 * when one is set. Nothing is shown when loading returns null.
 */
package app.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import app.watermark2.AppUtils
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

class PreviewBitmapJob(
    private val menuItem: EditorMenuImageItem,
    private val view: ImageMenuItemView
) {
    suspend fun run() {
        val uri = if (menuItem.isAutoLightOn && menuItem.autoLightUri != null)
            menuItem.autoLightUri else menuItem.uri
        PreviewBitmaps.loadBitmap(view.context, uri)?.let {
              val picture =
                  if (menuItem.isSample) {
                      // Subtracts 120 from each colour channel, clamped at zero, and leaves alpha
                      // unchanged. For example, a pixel with RGB (200, 100, 50) becomes (80, 0,
                      // 0).
                      val colorMatrix = floatArrayOf(
                          1f, 0f, 0f, 0f, -120f, // Red
                          0f, 1f, 0f, 0f, -120f, // Green
                          0f, 0f, 1f, 0f, -120f, // Blue
                          0f, 0f, 0f, 1f, 0f  // Alpha
                      )
                      // Keeps the source bitmap's config, or uses ARGB_8888 when that config is
                      // null.
                      val darkened = Bitmap.createBitmap(
                          it.width,
                          it.height,
                          it.config ?: Bitmap.Config.ARGB_8888
                      )
                      val canvas = Canvas(darkened)
                      val paint = Paint()
                      paint.colorFilter = ColorMatrixColorFilter(ColorMatrix(colorMatrix))
                      canvas.drawBitmap(it, 0f, 0f, paint)
                      darkened
                  } else {
                      // The colour is read from the view's current menuItem, not from the item
                      // this job was created with.
                      if (AppUtils.hasValue((view.menuItem as EditorMenuImageItem?)?.color)) {
                          PreviewBitmaps.applyColor(it, (view.menuItem as EditorMenuImageItem?)?.color!!)
                      } else
                      it
                  }
              PreviewBitmaps.showWithEffects(view, picture, menuItem)
        }
    }
}
