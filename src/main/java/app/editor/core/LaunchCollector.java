/*
 * Launches a PremiumSyncCoroutine for the activity host inside the scope passed in. Each invoke
 * makes a new instance via create, holding the same host and the given scope, and runs its body
 * immediately. launch does not wait, so the sync outlives this call and stays bound to the scope's
 * lifecycle.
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
 * Keeps the CoroutineScope it is invoked with in L$0, then passes it with a new PremiumSyncCoroutine for
 * the host to launch.
 */
public final class LaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object L$0;
	/**
	 * Passed on unchanged to each PremiumSyncCoroutine.
	 */
	public final ActivityHost host;

	public LaunchCollector(ActivityHost activityHost, Continuation continuation) {
		super(2, continuation);
		this.host = activityHost;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		LaunchCollector launchCollector = new LaunchCollector(this.host, continuation);
		launchCollector.L$0 = obj;
		return launchCollector;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		LaunchCollector launchCollector = (LaunchCollector) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		launchCollector.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// Uses the scope's own context and the default start; repeated invocations each start
		// their own sync.
		BuildersKt.launch((CoroutineScope) this.L$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumSyncCoroutine(this.host));
		return Unit.INSTANCE;
	}
}
