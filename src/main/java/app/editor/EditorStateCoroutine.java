package app.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.android.billingclient.api.q_2;

import java.util.Stack;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import sq.w1_2;

import app.removebg.editor.EditorUiState;

import app.settings.RemoveBackgroundMainEditorBinding;

import app.uievent.UiEventString;

/**
 * Applies each incoming EditorUiState to the editor view model: first mask progress, then the
 * saved mask path, then one of crop, reset or plain update.
 */
public final class EditorStateCoroutine extends pn.j implements wn.p_2 {
    public Object uiState;
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditorStateCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, nn.e_2 continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        EditorStateCoroutine editorStateCoroutine = new EditorStateCoroutine(this.fragment, continuation);
        editorStateCoroutine.uiState = obj;
        return editorStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EditorStateCoroutine editorStateCoroutine = (EditorStateCoroutine) create((EditorUiState) obj, (nn.e_2) continuation);
        jn.c0_2 unit = jn.c0_2.a;
        editorStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        q_2.s(obj);
        EditorUiState editorUiState = (EditorUiState) this.uiState;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        EditorViewModel editViewModel = removeBackgroundMainEditorFragment.getEditViewModel();
        // maskState always follows progressLoading, including null, before any branch runs.
        UiEventString mask = editorUiState.progressLoading;
        w1_2 mutableStateFlow = editViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.j(value, mask));
        String originalMaskBitmapFilePath = editorUiState.originalMaskBitmapFilePath;
        // A null original mask path leaves savedPath at its earlier value.
        if (originalMaskBitmapFilePath != null) {
            removeBackgroundMainEditorFragment.getEditViewModel().savedPath = originalMaskBitmapFilePath;
        }
        jn.c0_2 unit = jn.c0_2.a;
        Bitmap editingBitmap = editorUiState.editingBitmap;
        Bitmap editingMaskBitmap = editorUiState.editingMaskBitmap;
        // shouldHandleCrop is checked first, so when both flags are set only the crop branch runs.
        if (editorUiState.shouldHandleCrop) {
            EditorViewModel editViewModel2 = removeBackgroundMainEditorFragment.getEditViewModel();
            // History is touched only when both bitmaps arrive. Otherwise only the
            // background-state rewrite below runs.
            if (editingBitmap != null && editingMaskBitmap != null) {
                // The snapshot is taken before state changes, so the pushed entry holds the
                // pre-crop paths and crop rect. Pushing also empties the redo stack.
                EditorParams params = editViewModel2.createSnapshot(false);
                editViewModel2.history.push(params);
                // Clearing the snapshots makes the next createSnapshot start from empty stacks.
                editViewModel2.undoStackSnapshot = null;
                editViewModel2.redoStackSnapshot = null;
                w1_2 mutableStateFlow2 = editViewModel2.state;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    MainEditorUiModel mainEditorUiModel = (MainEditorUiModel) value2;
                    Rect cropRect = editorUiState.cropRect;
                    String editingBitmapPath = editorUiState.editingBitmapPath;
                    String editingMaskBitmapPath = editorUiState.editingMaskBitmapPath;
                    // Each retry rebuilds the copy from a fresh read of state.
                    if (mutableStateFlow2.j(value2, MainEditorUiModel.copy(mainEditorUiModel, editingBitmap, editingMaskBitmap, cropRect, editingBitmapPath, editingMaskBitmapPath, null, null, false, 224))) {
                        break;
                    }
                }
            }
            // Runs whether or not the bitmaps were present. The return inside the loop ends the
            // coroutine once j accepts the new value.
            w1_2 mutableStateFlow3 = removeBackgroundMainEditorFragment.getBgViewModel().uiState;
            while (true) {
                Object value3 = mutableStateFlow3.getValue();
                EditorUiState editorUiState2 = (EditorUiState) value3;
                if (mutableStateFlow3.j(value3, EditorUiState.copy$default(editorUiState2, null, null, null, null, null, null, null, null, false, false, null, null, 3583))) {
                    return unit;
                }
            }
        } else if (editorUiState.shouldReset) {
            EditorViewModel editViewModel3 = removeBackgroundMainEditorFragment.getEditViewModel();
            UndoRedoHistory history = editViewModel3.history;
            history.undoStack.clear();
            history.redoStack.clear();
            editViewModel3.undoStackSnapshot = null;
            editViewModel3.redoStackSnapshot = null;
            w1_2 mutableStateFlow4 = editViewModel3.state;
            while (true) {
                Object value4 = mutableStateFlow4.getValue();
                MainEditorUiModel mainEditorUiModel2 = (MainEditorUiModel) value4;
                String editingBitmapPath2 = editorUiState.editingBitmapPath;
                String editingMaskBitmapPath2 = editorUiState.editingMaskBitmapPath;
                if (mutableStateFlow4.j(value4, MainEditorUiModel.copy(mainEditorUiModel2, editingBitmap, editingMaskBitmap, null, editingBitmapPath2, editingMaskBitmapPath2, null, null, false, 224))) {
                    break;
                }
            }
            RemoveBackgroundMainEditorBinding removeBackgroundMainEditorBinding = removeBackgroundMainEditorFragment.binding;
            // Without a binding the editor view's own history is left as it was; the view-model
            // history is cleared either way.
            if (removeBackgroundMainEditorBinding != null) {
                ((RemoveBackgroundEditorView) removeBackgroundMainEditorBinding.editorView).setHistory(new Stack<>(), new Stack<>());
            }
            w1_2 mutableStateFlow5 = removeBackgroundMainEditorFragment.getBgViewModel().uiState;
            while (true) {
                Object value5 = mutableStateFlow5.getValue();
                EditorUiState editorUiState3 = (EditorUiState) value5;
                if (mutableStateFlow5.j(value5, EditorUiState.copy$default(editorUiState3, null, null, null, null, null, null, null, null, false, false, null, null, 3839))) {
                    return unit;
                }
            }
        } else {
            // The bitmap and the mask are applied in separate updates, each only when its bitmap
            // is non-null.
            if (editingBitmap != null) {
                EditorViewModel editViewModel4 = removeBackgroundMainEditorFragment.getEditViewModel();
                w1_2 mutableStateFlow6 = editViewModel4.state;
                while (true) {
                    Object value6 = mutableStateFlow6.getValue();
                    MainEditorUiModel mainEditorUiModel3 = (MainEditorUiModel) value6;
                    String editingBitmapPath3 = editorUiState.editingBitmapPath;
                    if (mutableStateFlow6.j(value6, MainEditorUiModel.copy(mainEditorUiModel3, editingBitmap, null, null, editingBitmapPath3, null, null, null, false, 246))) {
                        break;
                    }
                }
            }
            if (editingMaskBitmap != null) {
                EditorViewModel editViewModel5 = removeBackgroundMainEditorFragment.getEditViewModel();
                w1_2 mutableStateFlow7 = editViewModel5.state;
                while (true) {
                    Object value7 = mutableStateFlow7.getValue();
                    MainEditorUiModel mainEditorUiModel4 = (MainEditorUiModel) value7;
                    String editingMaskBitmapPath3 = editorUiState.editingMaskBitmapPath;
                    if (mutableStateFlow7.j(value7, MainEditorUiModel.copy(mainEditorUiModel4, null, editingMaskBitmap, null, null, editingMaskBitmapPath3, null, null, false, 237))) {
                        break;
                    }
                }
            }
            // The crop rect update runs on every plain update, whether or not either bitmap
            // arrived.
            EditorViewModel editViewModel6 = removeBackgroundMainEditorFragment.getEditViewModel();
            w1_2 mutableStateFlow8 = editViewModel6.state;
            while (true) {
                Object value8 = mutableStateFlow8.getValue();
                MainEditorUiModel mainEditorUiModel5 = (MainEditorUiModel) value8;
                Rect cropRect2 = editorUiState.cropRect;
                if (mutableStateFlow8.j(value8, MainEditorUiModel.copy(mainEditorUiModel5, null, null, cropRect2, null, null, null, null, false, 251))) {
                    break;
                }
            }
        }
        return unit;
    }
}
