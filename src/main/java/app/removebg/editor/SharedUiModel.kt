package app.removebg.editor

import android.graphics.Bitmap
import android.graphics.Rect
import app.ui.state.UiEventString

/**
 * The original paths are written by the job; applyResult replaces only the editing and crop
 * fields. A non-null progressLoading means loading is showing.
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
)
