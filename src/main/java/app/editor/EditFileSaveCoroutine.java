/*
 * Coroutine body run with an edited file path. For a non-null path it first clears the edit view
 * model's overlayState, then navigates to the edit-background screen with that path, logging any
 * navigation error instead of rethrowing it. create stores the incoming value in filePath, and
 * invoke runs a fresh instance, always returning Unit.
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

import app.logging.Logger;
import app.watermark.WatermarkViewKtKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EditFileSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; null skips every step and leaves overlayState unchanged.
     */
    public Object filePath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditFileSaveCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditFileSaveCoroutine editFileSaveCoroutine = new EditFileSaveCoroutine(this.fragment, continuation);
        editFileSaveCoroutine.filePath = obj;
        return editFileSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EditFileSaveCoroutine editFileSaveCoroutine = (EditFileSaveCoroutine) create((String) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        editFileSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.filePath;
        Unit unit = Unit.INSTANCE;
        if (str != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            MutableStateFlow overlayState = removeBackgroundMainEditorFragment.getEditViewModel().overlayState;
            Object value;
            // Clearing happens before navigation, so overlayState is null even when the navigation
            // below fails.
            do {
                value = overlayState.getValue();
                String previous = (String) value;
            } while (!overlayState.compareAndSet(value, null));
            Object result;
            // The Throwable is turned into a Result failure value so the code below can pull the
            // exception back out; on success, result is Unit and failure stays null.
            try {
                WatermarkViewKtKt.findNavController(removeBackgroundMainEditorFragment).navigate(new ToEditBackgroundDirections(str));
                result = unit;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
                // Only logged; the coroutine still returns Unit.
                Logger.logException(failure);
            }
        }
        return unit;
    }
}
