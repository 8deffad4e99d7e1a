/*
 * One brush action's mode, paths and size, kept on the undo and redo stacks.
 */
package app.editor

import android.graphics.Path

data class BrushAction(
    val brushMode: BrushMode,
    val paths: ArrayList<Path>,
    val brushSize: Float,
)
