package core

import edits.EditStep
import java.util.Stack

/** Undo and redo steps of the remove-object screen. */
class EditHistory {
    val undoStack = Stack<EditStep>()
    val redoStack = Stack<EditStep>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** Whether any erase is applied. */
    fun hasEdits(): Boolean = undoStack.isNotEmpty()
}
