/*
 * Suspending block bound to a CropImageFragment. When run, it finds the fragment's current
 * activity and calls hideLoading on it, but only if that activity implements ActivityHost. If the
 * activity is absent or of another kind, nothing happens. invoke creates a fresh copy and runs it
 * at once; the body never suspends and always returns Unit.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.editor.core.ActivityHost;
import kotlin.jvm.functions.Function2;

/**
 * Hides the hosting activity's loading once the CropImageFragment's crop has ended.
 */
public final class NotifyActivityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropImageFragment fragment;

    public NotifyActivityContinuation(CropImageFragment cropImageFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cropImageFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance bound to the same fragment and the caller's continuation.
        return new NotifyActivityContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; invokeSuspend's result is ignored and Unit
        // is returned.
        NotifyActivityContinuation notifyActivityContinuation = (NotifyActivityContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifyActivityContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // getActivity returns null for a fragment that is not attached, and the instanceof test
        // below is false for null, so a detached fragment skips the call.
        FragmentActivity activity = this.fragment.getActivity();
        ActivityHost activityHost2 = activity instanceof ActivityHost ? (ActivityHost) activity : null;
        if (activityHost2 != null) {
            activityHost2.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
