package app.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
/* waits for: app/report ReportFactory's report, which exists nowhere (ReportFactory is out: Facebook SDK internals)
import app.report.ReportFactory
*/
import app.watermark2.AppUtils
import imaging.applyMask
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustItemData
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView

class FilterApplyJob(
    private val bitmap: Bitmap,
    private val adjusts: List<AdjustItemData>,
    private val view: LayerImageView,
    private val originalBitmap: Bitmap
) {
    fun run() {
        val source = bitmap
        // Stays the source bitmap when no adjustment differs from its default
        var filtered: Bitmap? = source
        PreviewBitmaps.filterRenderer.deleteImage()
        val list = adjusts.toList()
        // Filtering runs only if at least one adjustment differs from its default.
        if (list.any { it.value != it.defaultValue }) {
            val opacity: Number = list.firstOrNull { it.id == "opacity" }?.let {
                // Scales a 0–100 percentage to a 0–255 alpha, so 50 gives 127.
                it.value * 255 / 100 // Get opacity
            } ?: 255
            filtered = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(filtered)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.alpha = opacity.toInt()
            try {
                val builder = AppUtils.buildAdjustmentList(list)
                // With no adjustment list, the source is only redrawn with the opacity alpha.
                if (builder == null) {
                    canvas.drawBitmap(source, 0f, 0f, paint)
                } else {
                    PreviewBitmaps.filterRenderer.setFilter(builder)
                    val rs = PreviewBitmaps.filterRenderer.getBitmapWithFilterApplied(source, false)
                    val segmentedBitmap = rs.applyMask(source, null)

                    // A null masked result leaves filtered null, so the view keeps its current
                    // bitmap.
                    if (segmentedBitmap == null) {
                        filtered = null
                    } else {
                        canvas.drawBitmap(segmentedBitmap, 0f, 0f, paint)
                        // Its pixels are already copied onto the canvas, so it is released at
                        // once.
                        segmentedBitmap.recycle()
                    }
                }
            } catch (e: Exception) {
                /* waits for: ReportFactory.report (above)
                ReportFactory.report(e)
                */
                // Any failure is reported and the view is left unchanged.
                filtered = null
            }
        }

        // Update the layer view with the new filtered bitmap
        filtered?.let {
            view.bitmap = it
            view.requestLayout()
            // Frees the passed-in original only after a successful update, and only if the view no
            // longer holds it as its original.
            if (originalBitmap != view.originalBitmap) {
                AppUtils.recycleBitmap(originalBitmap)
            }
        }
    }
}
