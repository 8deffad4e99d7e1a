/*
 * Helpers for the home template grid: a placeholder 'more' template, a cell-size calculation from
 * a column count and aspect ratio, and thumbnail loading. Loading hands back a cached PNG when one
 * exists, and otherwise renders, saves and reports it on an IO coroutine. The cache file name
 * comes from the template, so a thumbnail written once is reused on later calls.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch.ImageHelpers
import scopes.lifecycleScope
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import units.dpToPx

val moreTemplate = Template(
    id = "item_more",
    aspectRatio = AspectRatio(1, 1),
    background = Background()
)

fun computeGridItemSize(gridCol: String, aspectRatio: Float): Pair<Int, Int>? {
    val column = gridCol.toFloatOrNull() ?: return null
    val width = Resources.getSystem().displayMetrics.widthPixels
    val hPadding = 16f.dpToPx

    val verticalSpacing = 8f.dpToPx

    // Padding is counted twice for a whole number of columns
    val realColumn = if (column == column.toInt().toFloat()) {
        2
    } else {
        1
    }
    // With a 1000 px screen, 40 px padding and 20 px spacing, "2" gives (1000 - 80 - 20) / 2 = 450
    // px, while "2.5" gives (1000 - 40 - 3 * 20 + 20) / 2.5 = 368 px.
    val itemWidth = (width - (hPadding * realColumn) - (ceil(column) - 1) * verticalSpacing) / column
    val itemHeight = itemWidth / aspectRatio
    return itemWidth.toInt() to itemHeight.toInt()

}

fun View.loadThumbnail(
    templateItem: Template,
    index: Int,
    callback: (Uri?) -> Any?
) {
    val thumbnailName = templateItem.cacheThumbnailName
    val file = ImageHelpers.createTempPngFile(thumbnailName)
    // On a cache hit the callback runs at once on the caller's thread; every other path calls it
    // from the IO coroutine.
    if (file.exists()) {
        callback(file.toUri())
        return
    }
    lifecycleScope.launch(Dispatchers.IO) {
        // Retry the render once after a short delay
        val thumbnailBitmap =
            ThumbnailRenderer.render(templateItem, context, index) ?: run {
                delay(500)
                ThumbnailRenderer.render(templateItem, context, index)
            }
        if (thumbnailBitmap == null) {
            callback(null)
            return@launch
        }
        val thumbnailFile = ImageHelpers.createTempPngFile(thumbnailName)
        val thumbnailUri = if (thumbnailFile.exists()) {
            thumbnailFile.toUri()
        } else {
            try {
                val fileName = ImageHelpers.createTempPngFile(thumbnailName).path
                FileOutputStream(fileName).use { fos ->
                    thumbnailBitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        90,
                        fos
                    )
                }
                fileName.toUri()


            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        // Reports the URI of the file checked at the start, or null when saving failed; the bitmap
        // is recycled only after the callback returns.
        callback(thumbnailUri?.let { file.toUri() })
        thumbnailBitmap.recycle()
    }
}
