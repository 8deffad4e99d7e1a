/*
 * View model holding the remove-background editor's state as flows: the main UI model, mask
 * progress, two further nullable flows, a snapshot-based undo/redo history and brush stack
 * snapshots. Coroutines in this package update these fields with compare-and-set loops.
 * createSnapshot turns the current state plus a stored brush stack into an EditorParams for the
 * history.
 */
package app.editor;

import android.content.Context;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.config2.ApiClient;
import app.config2.ApiService;
import app.config2.BitmapProcessor;

import app.editor.core.SubscriptionViewModel;

import app.ui.state.UiEventString;

public final class EditorViewModel extends SubscriptionViewModel {

    public final UndoRedoHistory history = new UndoRedoHistory(0);

    /**
     * Null when idle. resetMask puts a fresh UiEventString(0) here and clearMask sets it back to
     * null.
     */
    public final MutableStateFlow<UiEventString> maskState;

    public final MutableStateFlow overlayState;

    /**
     * EditorStateCoroutine writes only non-null mask paths here, so it keeps the last one seen.
     */
    public String savedPath;

    public final BitmapProcessor settings;

    public final MutableStateFlow<MainEditorUiModel> state;

    /**
     * Brush stacks waiting to be captured by createSnapshot. EditorStateCoroutine sets both to
     * null once a snapshot is pushed or the history is reset.
     */
    public Stack<BrushAction> undoStackSnapshot;

    public Stack<BrushAction> redoStackSnapshot;

    public final MutableStateFlow uiState2;

    /** The brush history's undo and redo sizes (UndoStackObserver, RedoStackObserver). */
    public final MutableStateFlow<Integer> undoStackSize = StateFlowKt.MutableStateFlow(0);

    public final MutableStateFlow<Integer> redoStackSize = StateFlowKt.MutableStateFlow(0);

    public EditorViewModel(ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService authApiService, BitmapProcessor settings) {
        super(apiClient, apiService, context, authApiService);
        this.settings = settings;
        this.state = StateFlowKt.MutableStateFlow(new MainEditorUiModel());
        this.maskState = StateFlowKt.MutableStateFlow(null);
        this.overlayState = StateFlowKt.MutableStateFlow(null);
        this.uiState2 = StateFlowKt.MutableStateFlow(null);
    }

    /**
     * clearMask and resetMask use the same retrying compare-and-set. The value read is discarded,
     * so the new value never depends on the old one.
     */
    public static final void clearMask(EditorViewModel editorViewModel) {
        MutableStateFlow mutableStateFlow = editorViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.compareAndSet(value, null));
    }

    public static void resetMask(EditorViewModel editorViewModel) {
        MutableStateFlow mutableStateFlow = editorViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.compareAndSet(value, new UiEventString(0)));
    }

    /**
     * With false, undoStackSnapshot becomes the undo stack and the redo stack is new and empty;
     * with true the roles swap and redoStackSnapshot is taken. A null snapshot becomes an empty
     * Stack and null paths become empty strings, while the crop rect is passed through as read,
     * null included.
     */
    public final EditorParams createSnapshot(boolean useRedoSnapshot) {
        Stack<BrushAction> stack = useRedoSnapshot ? new Stack<>() : this.undoStackSnapshot;
        Stack<BrushAction> stack2 = useRedoSnapshot ? this.redoStackSnapshot : new Stack<>();
        MutableStateFlow mutableStateFlow = this.state;
        String editingBitmapPath = ((MainEditorUiModel) mutableStateFlow.getValue()).getEditingBitmapPath();
        if (editingBitmapPath == null) {
            editingBitmapPath = "";
        }
        String maskBitmapPath = ((MainEditorUiModel) mutableStateFlow.getValue()).getMaskBitmapPath();
        return new EditorParams(stack == null ? new Stack() : stack, stack2 == null ? new Stack() : stack2, editingBitmapPath, maskBitmapPath == null ? "" : maskBitmapPath, ((MainEditorUiModel) mutableStateFlow.getValue()).getCropRect());
    }
}
