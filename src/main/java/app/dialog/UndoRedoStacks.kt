package app.dialog

import java.util.Stack

/**
 * Undo and redo stacks of editor snapshots: StateHolder's kind 6 on its own (StateHolder's other
 * kinds are library internals that are not in the build). The top of the undo stack is the current
 * snapshot; pushing clears the redo stack.
 */
class UndoRedoStacks<T> {
    private val undoStack = Stack<T>()
    private val redoStack = Stack<T>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** The current snapshot, or null when nothing was pushed. */
    fun current(): T? = if (undoStack.isNotEmpty()) undoStack.peek() else null

    fun push(snapshot: T) {
        undoStack.add(snapshot)
        redoStack.clear()
    }

    /** Moves the current snapshot to the redo stack and returns the one before it (null at the start). */
    fun undo(): T? {
        if (undoStack.isNotEmpty()) redoStack.add(undoStack.pop())
        return current()
    }

    /** Moves the last undone snapshot back and returns it; the redo stack must not be empty. */
    fun redo(): T {
        undoStack.add(redoStack.pop())
        return undoStack.peek()
    }

    fun clear() {
        undoStack.clear()
        redoStack.clear()
    }
}
