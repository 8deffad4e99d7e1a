package app.editor;

import android.content.Context;

import java.util.Stack;

import sq.j1_2;
import sq.w1_2;

import app.config2.ApiClient;
import app.config2.ApiService;
import app.config2.BitmapProcessor;

import app.editor.core.SubscriptionViewModel;

import app.uievent.UiEventString;

public final class EditorViewModel extends SubscriptionViewModel {

    public final UndoRedoHistory history = new UndoRedoHistory(0);

    public final w1_2 maskState;

    public final w1_2 overlayState;

    public String savedPath;

    public final BitmapProcessor settings;

    public final w1_2 state;

    public Stack<EditorParams> undoStackSnapshot;

    public Stack<EditorParams> redoStackSnapshot;

    public final w1_2 uiState2;

    public EditorViewModel(ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService authApiService, BitmapProcessor settings) {
        super(apiClient, apiService, context, authApiService);
        this.settings = settings;
        this.state = j1_2.c(new MainEditorUiModel());
        this.maskState = j1_2.c(null);
        this.overlayState = j1_2.c(null);
        this.uiState2 = j1_2.c(null);
    }

    /**
     * Loops until j accepts the read value together with null, leaving maskState null.
     */
    public static final void clearMask(EditorViewModel editorViewModel) {
        w1_2 mutableStateFlow = editorViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.j(value, null));
    }

    /**
     * Same loop as clearMask, but stores a new UiEventString(0) instead of null.
     */
    public static void resetMask(EditorViewModel editorViewModel) {
        w1_2 mutableStateFlow = editorViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.j(value, new UiEventString(0)));
    }

    /**
     * Passing true takes redo entries from redoStackSnapshot with an empty undo stack. Passing
     * false takes undo entries from undoStackSnapshot with an empty redo stack.
     */
    public final EditorParams createSnapshot(boolean useRedoSnapshot) {
        Stack<EditorParams> stack = useRedoSnapshot ? new Stack<>() : this.undoStackSnapshot;
        Stack<EditorParams> stack2 = useRedoSnapshot ? this.redoStackSnapshot : new Stack<>();
        w1_2 mutableStateFlow = this.state;
        String editingBitmapPath = ((MainEditorUiModel) mutableStateFlow.getValue()).getEditingBitmapPath();
        if (editingBitmapPath == null) {
            editingBitmapPath = "";
        }
        String maskBitmapPath = ((MainEditorUiModel) mutableStateFlow.getValue()).getMaskBitmapPath();
        // Null snapshot stacks become new empty stacks and a null mask path becomes an empty
        // string. The crop rect is passed through unchanged, including null.
        return new EditorParams(stack == null ? new Stack() : stack, stack2 == null ? new Stack() : stack2, editingBitmapPath, maskBitmapPath == null ? "" : maskBitmapPath, ((MainEditorUiModel) mutableStateFlow.getValue()).getCropRect());
    }
}
