/*
 * A coroutine body that calls a PageLoader's source function with an index and that index times a
 * multiplier, returning whatever the function returns. create copies the captured loader, index
 * and multiplier into a fresh instance bound to a new continuation, and invoke runs that instance
 * at once with Unit.
 */
package app.enhance.coroutine;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class IndexMultiplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final int $multiplier;
    public final PageLoader this$0;

    public IndexMultiplyCoroutine(PageLoader pageLoader, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = pageLoader;
        this.$index = i;
        this.$multiplier = i2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new IndexMultiplyCoroutine(this.this$0, this.$index, this.$multiplier, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((IndexMultiplyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Hands the index and the index scaled by the multiplier to the loader's callback.
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure(obj);
        // For example, index 3 with multiplier 20 passes 3 and 60. The product is plain int
        // arithmetic and wraps on overflow.
        return this.this$0.getSource().invoke(new Integer(this.$index), new Integer(this.$multiplier * this.$index));
    }
}
