/*
 * Coroutine body that asks the enhance activity to start an enhancement tagged with the API
 * request source, passing null for the other two arguments. invoke builds a fresh copy bound to
 * the given continuation through create, then runs invokeSuspend on it.
 */
package app.enhance.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.enhance.source.RequestSource;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceActivityApiLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceImageActivity activity;

    public EnhanceActivityApiLambda(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnhanceActivityApiLambda(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnhanceActivityApiLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resumption result is rethrown here, so startEnhance is only reached after a
        // successful resume.
        ResultKt.throwOnFailure($result);
        this.activity.startEnhance(RequestSource.API, null, null);
        return Unit.INSTANCE;
    }
}
