/*
 * Coroutine body that receives each SharedUiModel from the background view model and writes it
 * into the editor view model's flows and history, and on reset into the editor view's own history.
 * Every write to a MutableStateFlow is a compare-and-set loop that rebuilds the new value from the
 * latest one and retries on a concurrent change. In each copy call, the trailing int's clear bits
 * line up with the arguments actually passed, and its set bits sit where null or false
 * placeholders are given. The crop and reset branches end by writing the SharedUiModel back with
 * one flag argument passed as false.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Stack;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.removebg.editor.SharedUiModel;

import app.settings.RemoveBackgroundMainEditorBinding;

import app.ui.state.UiEventString;

/**
 * Applies each incoming SharedUiModel to the editor view model: first mask progress, then the
 * saved mask path, then one of crop, reset or plain update.
 */
public final class EditorStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The SharedUiModel passed to invoke, stored by create.
     */
    public Object uiState;
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditorStateCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditorStateCoroutine editorStateCoroutine = new EditorStateCoroutine(this.fragment, continuation);
        editorStateCoroutine.uiState = obj;
        return editorStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EditorStateCoroutine editorStateCoroutine = (EditorStateCoroutine) create((SharedUiModel) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        editorStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedUiModel editorUiState = (SharedUiModel) this.uiState;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        EditorViewModel editViewModel = removeBackgroundMainEditorFragment.getEditViewModel();
        // Copied into maskState on every emission, including when it is null, so the progress
        // shown always follows the shared state.
        UiEventString mask = editorUiState.getProgressLoading();
        MutableStateFlow mutableStateFlow = editViewModel.maskState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            UiEventString uiEventString = (UiEventString) value;
        } while (!mutableStateFlow.compareAndSet(value, mask));
        String originalMaskBitmapFilePath = editorUiState.getOriginalMaskBitmapFilePath();
        // A null path leaves the earlier savedPath in place.
        if (originalMaskBitmapFilePath != null) {
            removeBackgroundMainEditorFragment.getEditViewModel().savedPath = originalMaskBitmapFilePath;
        }
        Unit unit = Unit.INSTANCE;
        Bitmap editingBitmap = editorUiState.getEditingBitmap();
        Bitmap editingMaskBitmap = editorUiState.getEditingMaskBitmap();
        // Crop is tested before reset, so when both flags are set only the crop branch runs.
        if (editorUiState.getShouldHandleCrop()) {
            EditorViewModel editViewModel2 = removeBackgroundMainEditorFragment.getEditViewModel();
            // History is recorded only when both bitmaps are present. If either is missing, the
            // editor state is left unchanged, but the shared flag is still written below.
            if (editingBitmap != null && editingMaskBitmap != null) {
                // createSnapshot(false) takes undoStackSnapshot as the undo stack, with a fresh
                // empty redo stack plus the current paths and crop rect. push then clears the redo
                // history, and both snapshots are dropped because they are now captured.
                EditorParams params = editViewModel2.createSnapshot(false);
                editViewModel2.history.push(params);
                editViewModel2.undoStackSnapshot = null;
                editViewModel2.redoStackSnapshot = null;
                MutableStateFlow mutableStateFlow2 = editViewModel2.state;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    MainEditorUiModel mainEditorUiModel = (MainEditorUiModel) value2;
                    Rect cropRect = editorUiState.getCropRect();
                    String editingBitmapPath = editorUiState.getEditingBitmapPath();
                    String editingMaskBitmapPath = editorUiState.getEditingMaskBitmapPath();
                    // 224 is binary 11100000, so bits 0 to 4 are clear, matching the five values
                    // passed: both bitmaps, the crop rect and both paths.
                    if (mutableStateFlow2.compareAndSet(value2, MainEditorUiModel.copy(mainEditorUiModel, editingBitmap, editingMaskBitmap, cropRect, editingBitmapPath, editingMaskBitmapPath, null, null, false, 224))) {
                        break;
                    }
                }
            }
            MutableStateFlow mutableStateFlow3 = removeBackgroundMainEditorFragment.getBgViewModel().getUiState();
            while (true) {
                Object value3 = mutableStateFlow3.getValue();
                SharedUiModel editorUiState2 = (SharedUiModel) value3;
                // 3583 is 4095 minus 512, leaving only bit 9 clear, which is where the second
                // false is passed; the method returns as soon as this write succeeds.
                if (mutableStateFlow3.compareAndSet(value3, SharedUiModel.copy(editorUiState2, null, null, null, null, null, null, null, null, false, false, null, null, 3583))) {
                    return unit;
                }
            }
        } else if (editorUiState.getShouldReset()) {
            // Reset discards all undo and redo entries and both snapshots, so nothing from before
            // the reset can be undone.
            EditorViewModel editViewModel3 = removeBackgroundMainEditorFragment.getEditViewModel();
            UndoRedoHistory history = editViewModel3.history;
            history.undoStack.clear();
            history.redoStack.clear();
            editViewModel3.undoStackSnapshot = null;
            editViewModel3.redoStackSnapshot = null;
            MutableStateFlow mutableStateFlow4 = editViewModel3.state;
            while (true) {
                Object value4 = mutableStateFlow4.getValue();
                MainEditorUiModel mainEditorUiModel2 = (MainEditorUiModel) value4;
                String editingBitmapPath2 = editorUiState.getEditingBitmapPath();
                String editingMaskBitmapPath2 = editorUiState.getEditingMaskBitmapPath();
                // Same 224 mask as the crop branch, but null is passed in the crop rect position
                // alongside both new bitmaps and paths.
                if (mutableStateFlow4.compareAndSet(value4, MainEditorUiModel.copy(mainEditorUiModel2, editingBitmap, editingMaskBitmap, null, editingBitmapPath2, editingMaskBitmapPath2, null, null, false, 224))) {
                    break;
                }
            }
            RemoveBackgroundMainEditorBinding removeBackgroundMainEditorBinding = removeBackgroundMainEditorFragment.binding;
            // With no binding, the editor view's own stacks are not replaced and only the view
            // model's history is reset.
            if (removeBackgroundMainEditorBinding != null) {
                ((RemoveBackgroundEditorView) removeBackgroundMainEditorBinding.editorView).setHistory(new Stack<>(), new Stack<>());
            }
            MutableStateFlow mutableStateFlow5 = removeBackgroundMainEditorFragment.getBgViewModel().getUiState();
            while (true) {
                Object value5 = mutableStateFlow5.getValue();
                SharedUiModel editorUiState3 = (SharedUiModel) value5;
                // 3839 is 4095 minus 256, leaving only bit 8 clear, which is where the first false
                // is passed.
                if (mutableStateFlow5.compareAndSet(value5, SharedUiModel.copy(editorUiState3, null, null, null, null, null, null, null, null, false, false, null, null, 3839))) {
                    return unit;
                }
            }
        } else {
            // Plain update: each bitmap is applied only when non-null, each with its own path. 246
            // leaves bits 0 and 3 clear for the bitmap and its path, and 237 leaves bits 1 and 4
            // clear for the mask and its path.
            if (editingBitmap != null) {
                EditorViewModel editViewModel4 = removeBackgroundMainEditorFragment.getEditViewModel();
                MutableStateFlow mutableStateFlow6 = editViewModel4.state;
                while (true) {
                    Object value6 = mutableStateFlow6.getValue();
                    MainEditorUiModel mainEditorUiModel3 = (MainEditorUiModel) value6;
                    String editingBitmapPath3 = editorUiState.getEditingBitmapPath();
                    if (mutableStateFlow6.compareAndSet(value6, MainEditorUiModel.copy(mainEditorUiModel3, editingBitmap, null, null, editingBitmapPath3, null, null, null, false, 246))) {
                        break;
                    }
                }
            }
            if (editingMaskBitmap != null) {
                EditorViewModel editViewModel5 = removeBackgroundMainEditorFragment.getEditViewModel();
                MutableStateFlow mutableStateFlow7 = editViewModel5.state;
                while (true) {
                    Object value7 = mutableStateFlow7.getValue();
                    MainEditorUiModel mainEditorUiModel4 = (MainEditorUiModel) value7;
                    String editingMaskBitmapPath3 = editorUiState.getEditingMaskBitmapPath();
                    if (mutableStateFlow7.compareAndSet(value7, MainEditorUiModel.copy(mainEditorUiModel4, null, editingMaskBitmap, null, null, editingMaskBitmapPath3, null, null, false, 237))) {
                        break;
                    }
                }
            }
            // The crop rect is written on every plain update, null included, and 251 leaves only
            // bit 2 clear. No history entry is pushed and the shared state is not written back in
            // this branch.
            EditorViewModel editViewModel6 = removeBackgroundMainEditorFragment.getEditViewModel();
            MutableStateFlow mutableStateFlow8 = editViewModel6.state;
            while (true) {
                Object value8 = mutableStateFlow8.getValue();
                MainEditorUiModel mainEditorUiModel5 = (MainEditorUiModel) value8;
                Rect cropRect2 = editorUiState.getCropRect();
                if (mutableStateFlow8.compareAndSet(value8, MainEditorUiModel.copy(mainEditorUiModel5, null, null, cropRect2, null, null, null, null, false, 251))) {
                    break;
                }
            }
        }
        return unit;
    }
}
