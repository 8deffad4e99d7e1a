package app.binding

import java.util.Stack

/**
 * The editor's undo/redo history: each edit pushes a snapshot onto [undoStack]; undo moves the
 * newest one to [redoStack].
 */
class NavigationHistory {
    val undoStack = Stack<EditSnapshot>()
    val redoStack = Stack<EditSnapshot>()
}
