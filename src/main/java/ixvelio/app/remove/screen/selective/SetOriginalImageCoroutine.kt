/*
 * Loads the bitmap behind the image URI, shows it in the canvas's GPU image view, keeps it as the
 * canvas's original bitmap and logs its size under the LogService tag.
 */
package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap
import android.net.Uri
import logging.Logger
import ixvelio.app.remove.customview.SnapGPUImageView

internal class SetOriginalImageCoroutine(private val canvas: SelectiveEditorCanvas, private val imageUri: Uri) {

    suspend fun setOriginalImage() {
        val context = canvas.context
        val bitmap: Bitmap? = loadBitmap(context, imageUri)
        val originalImageView = canvas.binding.editorCanvas as SnapGPUImageView
        originalImageView.setImage(bitmap)
        canvas.originalBitmap = bitmap
        val width: Int? = bitmap?.width
        val height: Int? = bitmap?.height
        // A null bitmap is still passed on, and both its sizes log as null.
        val msg = "SelectiveEdit: setOriginalImage: ${width} - ${height}"
        val logger = Logger.tree
        logger.tag("LogService")
        logger.debug(msg)
    }
}
