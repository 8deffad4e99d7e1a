/*
 * Undo/redo history of EditorParams snapshots kept in two stacks. push records a new state and
 * wipes the redo stack. undo and redo each pop from one stack and move the caller's current state
 * onto the other, returning null when nothing is available.
 */
package app.editor;

import java.util.Stack;

public final class UndoRedoHistory {

    public final Stack<EditorParams> redoStack;

    public final Stack<EditorParams> undoStack;

    /**
     * Both switch branches build the same two empty stacks, so the argument does not change the
     * result.
     */
    public UndoRedoHistory(int variant) {
        switch (variant) {
            case 1:
                this.undoStack = new Stack<>();
                this.redoStack = new Stack<>();
                break;
            default:
                this.undoStack = new Stack<>();
                this.redoStack = new Stack<>();
                break;
        }
    }

    public final boolean canRedo() {
        return !this.redoStack.isEmpty();
    }

    public final boolean canUndo() {
        return !this.undoStack.isEmpty();
    }

    public final Stack<EditorParams> getUndoStack() {
        return this.undoStack;
    }

    public final Object peekUndo() {
        Stack<EditorParams> stack = this.undoStack;
        if (!stack.isEmpty()) {
            return stack.peek();
        }
        return null;
    }

    public final void push(EditorParams editorParamsCopy) {
        this.undoStack.add(editorParamsCopy);
        this.redoStack.clear();
    }

    /**
     * Example: after push(A) and push(B), undo(C) returns B and leaves redo holding C; redo(B)
     * then returns C and puts B back on the undo stack.
     */
    public final EditorParams redo(EditorParams currentParams) {
        Stack<EditorParams> stack = this.redoStack;
        if (stack.isEmpty()) {
            return null;
        }
        EditorParams editorParams = stack.pop();
        this.undoStack.add(currentParams);
        return editorParams;
    }

    public final EditorParams undo(EditorParams currentParams) {
        Stack<EditorParams> stack = this.undoStack;
        if (stack.isEmpty()) {
            return null;
        }
        EditorParams editorParams = stack.pop();
        this.redoStack.add(currentParams);
        return editorParams;
    }
}
