/*
 * Coroutine body with no effect, for places that need a two-argument suspending function.
 */
package app.enhance.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Does no work and returns Unit.INSTANCE. create always passes arity 2, whatever the constructor first
 * received.
 */
public final class NoopSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoopSuspendLambda(int $completion, Continuation wrapped) {
        super($completion, wrapped);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NoopSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is passed to create uncast, and create ignores it.
        return ((NoopSuspendLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resumption result is still rethrown before the body returns.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
