/*
 * Starts a CounterSyncer child coroutine in whatever scope it is handed, carrying a long value and
 * the subscription view model into it. invoke creates a fresh instance holding the scope and runs
 * invokeSuspend at once. launch returns without waiting, so this lambda finishes while the child
 * keeps running under the scope's job.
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
 * Keeps the CoroutineScope it is invoked with and passes it to launch with a CounterSyncer built
 * from J$0 and the view model.
 */
public final class DelayedLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object L$0;
	/**
	 * Copied unchanged into every new instance by create and into each CounterSyncer.
	 */
	public final long J$0;
	public final SubscriptionViewModel viewModel;

	public DelayedLaunchCollector(long j2, SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
		super(2, continuation);
		this.J$0 = j2;
		this.viewModel = subscriptionViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		DelayedLaunchCollector delayedLaunchCollector = new DelayedLaunchCollector(this.J$0, this.viewModel, continuation);
		delayedLaunchCollector.L$0 = obj;
		return delayedLaunchCollector;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// An argument that is not a CoroutineScope fails here with ClassCastException.
		DelayedLaunchCollector delayedLaunchCollector = (DelayedLaunchCollector) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		delayedLaunchCollector.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// EmptyCoroutineContext adds nothing, so the child inherits the scope's context as it is.
		// CoroutineStart.DEFAULT schedules it right away, and each call starts a separate
		// CounterSyncer.
		BuildersKt.launch((CoroutineScope) this.L$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CounterSyncer(this.J$0, this.viewModel));
		return Unit.INSTANCE;
	}
}
