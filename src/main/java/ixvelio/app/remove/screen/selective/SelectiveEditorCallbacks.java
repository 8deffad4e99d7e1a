/*
 * Receives editor actions and point gestures and passes them to the selective editor activity and
 * its view model. Back closes the editor. Undo and redo take a state from the view model's command
 * queue and write its mask points and selected point into the UI state by compare-and-set, keeping
 * the current loading flag. A move gesture goes to the view of the matching point.
 */
package ixvelio.app.remove.screen.selective;

import app.fenraro.CollageActionListener;
import gesture.GestureDelta;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectiveEditorCallbacks implements SelectiveEditorListener, CollageActionListener {
    public final SelectiveEditorActivity activity;

    public SelectiveEditorCallbacks(SelectiveEditorActivity selectiveEditorActivity) {
        activity = selectiveEditorActivity;
    }

    /**
     * Always answers false.
     */
    public boolean R() {
        return false;
    }

    @Override
    public void onBackClick() {
        activity.closeEditor();
    }

    @Override
    public void onUndoLongClick() {
    }

    @Override
    public void onRedoClick() {
        SelectiveEditorViewModel viewModel = activity.getViewModel();
        // The redo state is fetched once; only the write below is retried.
        SelectiveEditorUndoRedoState redoState = (SelectiveEditorUndoRedoState) viewModel.commandQueue.redo();
        MutableStateFlow<SelectiveEditorUiState> uiState = viewModel.mutableUiState;
        SelectiveEditorUiState value;
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, new SelectiveEditorUiState(value.isLoading(), redoState.getMaskPoints(), redoState.getSelectedMaskPoint())));
    }

    @Override
    public void onUndoClick() {
        SelectiveEditorViewModel viewModel = activity.getViewModel();
        SelectiveEditorUndoRedoState undoState = (SelectiveEditorUndoRedoState) viewModel.commandQueue.undo();
        MutableStateFlow<SelectiveEditorUiState> uiState = viewModel.mutableUiState;
        if (undoState != null) {
            SelectiveEditorUiState value;
            // The assignment inside the condition re-reads the state on each attempt, so a lost
            // race rebuilds from the newest value.
            while (!uiState.compareAndSet(value = uiState.getValue(), new SelectiveEditorUiState(value.isLoading(), undoState.getMaskPoints(), undoState.getSelectedMaskPoint()))) {
            }
        } else {
            // Nothing left to undo: fall back to the stored edit state, if any.
            SelectiveEditorUndoRedoState pendingEdit = viewModel.pendingEdit;
            // With no stored edit state either, the UI state is left unchanged.
            if (pendingEdit != null) {
                SelectiveEditorUiState value;
                while (!uiState.compareAndSet(value = uiState.getValue(), new SelectiveEditorUiState(value.isLoading(), pendingEdit.getMaskPoints(), pendingEdit.getSelectedMaskPoint()))) {
                }
            }
        }
    }

    /** A drag of the point's view moves the selected manual point (see MediaQueryLambda kind 0). */
    @Override
    public void onMoveMaskPoint(SelectiveMaskData maskPoint, GestureDelta translation) {
        MaskPointBoardView board = activity.getBinding().canvas.getMaskPointBoardView();
        for (MaskPointView view : board.getMaskPointViews()) {
            // Matches by identity, so only the very same object counts; the first match ends the
            // search, and no match does nothing.
            if (view.getMaskPoint() == maskPoint) {
                // Fresh float holders start at zero for each move.
                new MediaQueryLambda(new Ref.FloatRef(), new Ref.FloatRef(), board, 0).invoke(view, translation);
                return;
            }
        }
    }

    /** Mask points have no size of their own to scale. */
    @Override
    public void onScaleChange(SelectiveMaskData maskPoint, float factor) {
    }

    /** Mask points have no angle to turn. */
    @Override
    public void onRotateChange(SelectiveMaskData maskPoint, float angle) {
    }
}
