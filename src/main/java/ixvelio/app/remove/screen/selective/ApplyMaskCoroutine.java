/*
 * Coroutine body that redraws the filter on the selective editor's canvas each time it is invoked
 * with a Boolean. The Boolean is unboxed but its value is never read, so true and false both lead
 * to the same applyFilterToCanvas call.
 */
package ixvelio.app.remove.screen.selective;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyMaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectiveEditorActivity activity;

    public ApplyMaskCoroutine(SelectiveEditorActivity selectiveEditorActivity, Continuation continuation) {
        super(2, continuation);
        activity = selectiveEditorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Boolean is not kept; the new instance needs only the activity.
        return new ApplyMaskCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean enabled = (Boolean) obj;
        // Unboxing here throws NullPointerException for a null argument before any work is done.
        enabled.booleanValue();
        ApplyMaskCoroutine applyMaskCoroutine = (ApplyMaskCoroutine) create(enabled, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyMaskCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        activity.applyFilterToCanvas();
        return Unit.INSTANCE;
    }
}
