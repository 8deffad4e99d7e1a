package ixvelio.app.remove.screen.selective;

import sq.w1_2;

/**
 * Routes top-bar actions to the selective editor activity and its view model.
 */
public final class SelectiveEditorCallbacks implements SelectiveEditorListener, qt.q_2 {
    public final SelectiveEditorActivity activity;

    public SelectiveEditorCallbacks(SelectiveEditorActivity selectiveEditorActivity) {
        activity = selectiveEditorActivity;
    }

    @Override
    public boolean R() {
        return false;
    }

    @Override
    public void v() {
        int i3 = SelectiveEditorActivity.ZERO_VALUE;
        activity.closeEditor();
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void L() {
    }

    @Override
    public void U() {
        SelectiveEditorViewModel viewModel = activity.getViewModel();
        // The redone state's mask points and selected point are written back with a
        // compare-and-set retry.
        SelectiveEditorUndoRedoState redoState = (SelectiveEditorUndoRedoState) viewModel.commandQueue.redo();
        w1_2 uiState = viewModel.mutableUiState;
        Object value;
        do {
            value = uiState.getValue();
        } while (!uiState.j(value, SelectiveEditorUiState.copy$default((SelectiveEditorUiState) value, redoState.maskPoints, redoState.selectedMaskPoint, 1)));
    }

    @Override
    public void C() {
        SelectiveEditorViewModel viewModel = activity.getViewModel();
        SelectiveEditorUndoRedoState undoState = (SelectiveEditorUndoRedoState) viewModel.commandQueue.undo();
        w1_2 uiState = viewModel.mutableUiState;
        // The popped state's mask points and selected point replace the current ones. The write
        // retries until no concurrent update intervenes.
        if (undoState != null) {
            Object value;
            while (!uiState.j(value = uiState.getValue(), SelectiveEditorUiState.copy$default((SelectiveEditorUiState) value, undoState.maskPoints, undoState.selectedMaskPoint, 1))) {
            }
        } else {
            // Nothing left to undo: fall back to the stored edit state, if any.
            SelectiveEditorUndoRedoState pendingEdit = viewModel.pendingEdit;
            // With neither an undo state nor a pending edit, the UI state stays unchanged.
            if (pendingEdit != null) {
                Object value;
                while (!uiState.j(value = uiState.getValue(), SelectiveEditorUiState.copy$default((SelectiveEditorUiState) value, pendingEdit.maskPoints, pendingEdit.selectedMaskPoint, 1))) {
                }
            }
        }
    }
}
