/*
 * Holds the main editor's UI state: the editing and mask bitmaps, the crop, their file paths, the
 * brush mode, the exported image URI and whether the save popup shows. Every field has a default,
 * so an empty constructor gives erase mode and nothing loaded. The companion copy lets Java
 * callers choose, field by field, between the model's current value and a new one.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

data class MainEditorUiModel(
    val editingBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val cropRect: Rect? = null,
    val editingBitmapPath: String? = null,
    val maskBitmapPath: String? = null,
    val brushMode: BrushMode = BrushMode.ERASE,
    val exportedImageUri: Uri? = null,
    val shouldShowSaveImagePopup: Boolean = false
) {
    /**
     * Example: mask 37 (1 + 4 + 32) keeps editingBitmap, cropRect and brushMode and takes the
     * other fields from the arguments. When bit 32 is clear, brushMode must be non-null or !!
     * throws.
     */
    companion object {
        /**
         * copy() for Java callers: each bit of [mask] that is set keeps that field (bit 0 for
         * editingBitmap, in declaration order) and a clear bit takes the value given here.
         */
        @JvmStatic
        fun copy(
            model: MainEditorUiModel,
            editingBitmap: Bitmap?,
            maskBitmap: Bitmap?,
            cropRect: Rect?,
            editingBitmapPath: String?,
            maskBitmapPath: String?,
            brushMode: BrushMode?,
            exportedImageUri: Uri?,
            shouldShowSaveImagePopup: Boolean,
            mask: Int,
        ): MainEditorUiModel = model.copy(
            editingBitmap = if (mask and 1 != 0) model.editingBitmap else editingBitmap,
            maskBitmap = if (mask and 2 != 0) model.maskBitmap else maskBitmap,
            cropRect = if (mask and 4 != 0) model.cropRect else cropRect,
            editingBitmapPath = if (mask and 8 != 0) model.editingBitmapPath else editingBitmapPath,
            maskBitmapPath = if (mask and 16 != 0) model.maskBitmapPath else maskBitmapPath,
            brushMode = if (mask and 32 != 0) model.brushMode else brushMode!!,
            exportedImageUri = if (mask and 64 != 0) model.exportedImageUri else exportedImageUri,
            shouldShowSaveImagePopup = if (mask and 128 != 0) model.shouldShowSaveImagePopup else shouldShowSaveImagePopup,
        )
    }
}
