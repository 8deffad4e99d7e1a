/*
 * Forwards each value it receives, of any type, to a stored one-argument callback from inside a
 * suspend lambda. create copies the callback into a new instance that holds the value in L$0, and
 * invoke runs that copy's invokeSuspend immediately. The callback therefore runs on the caller's
 * thread, and its return value is discarded.
 */
package app.editor.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object L$0;
	public final Function1 callback;

	public CallbackInvoker(Function1 function1, Continuation continuation) {
		super(2, continuation);
		this.callback = function1;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		CallbackInvoker callbackInvoker = new CallbackInvoker(this.callback, continuation);
		callbackInvoker.L$0 = obj;
		return callbackInvoker;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Unlike the typed collectors, no cast is made here, so null or any object reaches the
		// callback unchanged.
		CallbackInvoker callbackInvoker = (CallbackInvoker) create(obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		callbackInvoker.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		this.callback.invoke(this.L$0);
		return Unit.INSTANCE;
	}
}
