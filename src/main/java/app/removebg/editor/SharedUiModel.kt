/*
 * Immutable snapshot of the remove-background editor. It holds file paths of the original image
 * and mask, the bitmaps and paths being edited, a crop rectangle, a loading message, two flags,
 * and the server's box and label. Changes are published by copying this object into the view
 * model's state flow, and never by changing fields in place.
 */
package app.removebg.editor

import android.graphics.Bitmap
import android.graphics.Rect
import app.ui.state.UiEventString

/**
 * Bitmaps held here are recycled by the view model once they are replaced or cleared, so an older
 * snapshot kept elsewhere can point at recycled bitmaps.
 */
data class SharedUiModel(
    val originalBitmapFilePath: String? = null, // file path
    val originalMaskBitmapFilePath: String? = null, // file path

    val editingBitmap: Bitmap? = null,
    val editingMaskBitmap: Bitmap? = null,
    val cropRect: Rect? = null,

    val editingBitmapPath: String? = null,
    val editingMaskBitmapPath: String? = null,

    val progressLoading: UiEventString? = null,
    val shouldReset: Boolean = false,
    val shouldHandleCrop: Boolean = false,

    val originalRect: List<Int>? = null,
    val originalLabel: String? = null,
) {
    /**
     * Example: mask 12 (bits 4 and 8) keeps both bitmaps from state and takes every other field
     * from the arguments. Mask 0 replaces all twelve fields, and mask 4095 returns a copy equal to
     * state.
     */
    companion object {
        /**
         * copy() for Java callers: each bit of [mask] that is set keeps that field (bit 0 for
         * originalBitmapFilePath, in declaration order) and a clear bit takes the value given here.
         */
        @JvmStatic
        fun copy(
            state: SharedUiModel,
            originalBitmapFilePath: String?,
            originalMaskBitmapFilePath: String?,
            editingBitmap: Bitmap?,
            editingMaskBitmap: Bitmap?,
            cropRect: Rect?,
            editingBitmapPath: String?,
            editingMaskBitmapPath: String?,
            progressLoading: UiEventString?,
            shouldReset: Boolean,
            shouldHandleCrop: Boolean,
            originalRect: List<Int>?,
            originalLabel: String?,
            mask: Int,
        ): SharedUiModel = state.copy(
            originalBitmapFilePath = if (mask and 1 != 0) state.originalBitmapFilePath else originalBitmapFilePath,
            originalMaskBitmapFilePath = if (mask and 2 != 0) state.originalMaskBitmapFilePath else originalMaskBitmapFilePath,
            editingBitmap = if (mask and 4 != 0) state.editingBitmap else editingBitmap,
            editingMaskBitmap = if (mask and 8 != 0) state.editingMaskBitmap else editingMaskBitmap,
            cropRect = if (mask and 16 != 0) state.cropRect else cropRect,
            editingBitmapPath = if (mask and 32 != 0) state.editingBitmapPath else editingBitmapPath,
            editingMaskBitmapPath = if (mask and 64 != 0) state.editingMaskBitmapPath else editingMaskBitmapPath,
            progressLoading = if (mask and 128 != 0) state.progressLoading else progressLoading,
            shouldReset = if (mask and 256 != 0) state.shouldReset else shouldReset,
            shouldHandleCrop = if (mask and 512 != 0) state.shouldHandleCrop else shouldHandleCrop,
            originalRect = if (mask and 1024 != 0) state.originalRect else originalRect,
            originalLabel = if (mask and 2048 != 0) state.originalLabel else originalLabel,
        )
    }
}
