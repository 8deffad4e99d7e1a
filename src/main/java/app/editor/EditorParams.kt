/*
 * Groups the undo and redo brush stacks with optional bitmap paths and a crop rectangle.
 */
package app.editor

import android.graphics.Rect
import java.util.Stack

data class EditorParams(
    val undoBrushActionStack: Stack<BrushAction>,
    val redoBrushActionStack: Stack<BrushAction>,
    val editingBitmapPath: String?,
    val maskBitmapPath: String?,
    val cropRect: Rect?,
)
