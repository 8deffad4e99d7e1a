/*
 * Coroutine body run with a mask file path. When both that path and the shared original bitmap
 * path are present, it navigates to the crop screen with the two paths and then clears the edit
 * view model's uiState2. create stores the incoming value in maskPath, and invoke builds a fresh
 * instance and runs it, always returning Unit.
 */
package app.editor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import app.removebg.editor.SharedUiModel;

import app.watermark.WatermarkViewKtKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CropNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; a null value makes invokeSuspend do nothing.
     */
    public Object maskPath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CropNavigationCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CropNavigationCoroutine cropNavigationCoroutine = new CropNavigationCoroutine(this.fragment, continuation);
        cropNavigationCoroutine.maskPath = obj;
        return cropNavigationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CropNavigationCoroutine cropNavigationCoroutine = (CropNavigationCoroutine) create((String) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cropNavigationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.maskPath;
        Unit unit = Unit.INSTANCE;
        if (str != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            String originalBitmapFilePath = ((SharedUiModel) removeBackgroundMainEditorFragment.getBgViewModel().getUiState().getValue()).getOriginalBitmapFilePath();
            // ToCropDirections rejects a null bitmap path, so without one this returns early and
            // uiState2 is left as it was.
            if (originalBitmapFilePath == null) {
                return unit;
            }
            try {
                // A navigation error is caught here and not rethrown, so uiState2 is still cleared
                // afterwards.
                WatermarkViewKtKt.findNavController(removeBackgroundMainEditorFragment).navigate(new ToCropDirections(originalBitmapFilePath, str));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            MutableStateFlow uiState2 = removeBackgroundMainEditorFragment.getEditViewModel().uiState2;
            Object value;
            // Compare-and-set loop that retries until uiState2 is set to null, even if another
            // writer changes it between the read and the write.
            do {
                value = uiState2.getValue();
                String previous = (String) value;
                int flags = 5 & 0;
            } while (!uiState2.compareAndSet(value, null));
        }
        return unit;
    }
}
