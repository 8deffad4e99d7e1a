/*
 * Draws a template into a new ARGB bitmap. The background item built by MenuItemFactory goes
 * first, as a colour fill and then a centre-cropped picture. Each concept's layer is then placed
 * by its transform through PreviewBitmaps. Layers that can't be loaded or rendered are skipped,
 * but an unreadable background picture makes the render return null.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.layer.MenuItemFactory
import app.layer.PreviewBitmaps
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import kotlin.math.max

/** A template drawn as its thumbnail: its background, then its layers bottom first. */
object ThumbnailRenderer {
    /** The template [width] pixels wide at its ratio; null when its background picture can't be read. */
    suspend fun render(template: Template, context: Context, width: Int): Bitmap? {
        val ratio = template.aspectRatio
        val w = width.coerceAtLeast(1)
        // Height follows the ratio, so width 300 at 3:4 gives 400; both sides are kept at least 1
        // because createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(w, (w.toFloat() * ratio.height / ratio.width).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = MenuItemFactory.createBackgroundItem(template.background ?: Background(), ratio, 0, "")
        // A colour string that parseColor can't read is ignored, and the canvas stays transparent.
        background.color?.let { runCatching { canvas.drawColor(android.graphics.Color.parseColor(it)) } }
        background.uri?.let { uri ->
            val picture = PreviewBitmaps.loadBitmap(context, uri) ?: return null
            // Centre crop, as the layer editor's background.
            val scale = max(canvas.width.toFloat() / picture.width, canvas.height.toFloat() / picture.height)
            // Example: a 300×400 canvas and a 600×600 picture give scale max(0.5, 0.667) = 0.667.
            // The picture becomes 400×400 and is shifted by −50 px in x to centre it.
            canvas.drawBitmap(picture, Matrix().apply {
                postScale(scale, scale)
                postTranslate((canvas.width - picture.width * scale) / 2f, (canvas.height - picture.height * scale) / 2f)
            }, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        // Concepts for which MenuItemFactory makes no item are dropped; the rest draw in list
        // order, each on top of the one before.
        template.nonNullConcepts.mapNotNull { MenuItemFactory.createConceptItem(it, ratio) }.forEach { item ->
            val layer = when (item) {
                is EditorMenuImageItem -> PreviewBitmaps.loadBitmap(context, item.uri)
                is EditorMenuTextItem -> runCatching { PreviewBitmaps.renderTextBitmap(item.textItem, context, item.transformInfo.imageWidth) }.getOrNull()
                else -> null
            } ?: return@forEach
            PreviewBitmaps.drawBitmapWithTransform(canvas, layer, item.transformInfo)
        }
        return bitmap
    }
}
