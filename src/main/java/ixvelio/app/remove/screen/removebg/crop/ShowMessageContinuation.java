/*
 * Suspending block that shows the loading state on the activity of a CropImageFragment, with text
 * taken from an optional string resource id. The text is resolved through the fragment, and the
 * call is made only if the activity implements ActivityHost. invoke creates a fresh copy and runs
 * it at once; the body never suspends and returns Unit.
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
 * Shows the hosting activity's loading with a message; the text comes from an optional string resource id.
 */
public final class ShowMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null means no message, and an empty string is shown instead.
     */
    public final Integer messageResId;
    public final CropImageFragment fragment;

    public ShowMessageContinuation(Integer num, CropImageFragment cropImageFragment, Continuation continuation) {
        super(2, continuation);
        this.messageResId = num;
        this.fragment = cropImageFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowMessageContinuation(this.messageResId, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; the result of invokeSuspend is dropped and
        // Unit is returned.
        ShowMessageContinuation showMessageContinuation = (ShowMessageContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showMessageContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer messageResId = this.messageResId;
        CropImageFragment fragment = this.fragment;
        // Resolves the id through the fragment's resources; an id that does not exist throws
        // Resources.NotFoundException instead of returning null.
        String strA = messageResId != null ? fragment.getString(messageResId.intValue()) : null;
        // Reached with null when no id was given, so showLoading always receives a non-null
        // string.
        if (strA == null) {
            strA = "";
        }
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment gives a null activity, which fails the instanceof test, so no
        // loading UI is shown.
        ActivityHost activityHost2 = activity instanceof ActivityHost ? (ActivityHost) activity : null;
        if (activityHost2 != null) {
            activityHost2.showLoading(strA);
        }
        return Unit.INSTANCE;
    }
}
