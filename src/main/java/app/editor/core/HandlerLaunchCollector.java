/*
 * Starts a DelayedStatusCheck child coroutine for the activity host in the scope it is handed.
 * invoke builds a new instance through create, which keeps the host and stores the scope, then
 * runs invokeSuspend directly. The body only launches, so invoke returns Unit while the child runs
 * on under the scope's job.
 */
package app.editor.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Keeps the CoroutineScope it is invoked with in L$0, then passes it with a new
 * DelayedStatusCheck for the host to launch.
 */
public final class HandlerLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object L$0;
	/**
	 * Shared by every instance that create makes, and handed to each DelayedStatusCheck.
	 */
	public final ActivityHost host;

	public HandlerLaunchCollector(ActivityHost activityHost, Continuation continuation) {
		super(2, continuation);
		this.host = activityHost;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		HandlerLaunchCollector handlerLaunchCollector = new HandlerLaunchCollector(this.host, continuation);
		handlerLaunchCollector.L$0 = obj;
		return handlerLaunchCollector;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Any argument that is not a CoroutineScope fails here with ClassCastException.
		HandlerLaunchCollector handlerLaunchCollector = (HandlerLaunchCollector) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		handlerLaunchCollector.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// The empty context leaves the scope's dispatcher and job in force. A second invocation
		// starts a second, independent check.
		BuildersKt.launch((CoroutineScope) this.L$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedStatusCheck(this.host));
		return Unit.INSTANCE;
	}
}
