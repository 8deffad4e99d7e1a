/*
 * Clears the view model's purchase-state usage limits whenever it receives true, replacing the
 * whole value with a UsageLimits holding two nulls. create unboxes the Boolean into Z$0 for a
 * fresh instance, and invoke runs it at once. A false value leaves the state untouched.
 */
package app.editor.core;

import app.usage.UsageLimits;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {

	/**
	 * Unboxed copy of the argument; a null Boolean throws NullPointerException in create.
	 */
	public boolean Z$0;
	public final SubscriptionViewModel viewModel;

	public FlagResetCollector(SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = subscriptionViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		FlagResetCollector flagResetCollector = new FlagResetCollector(this.viewModel, continuation);
		flagResetCollector.Z$0 = ((Boolean) obj).booleanValue();
		return flagResetCollector;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Boolean) obj).booleanValue();
		FlagResetCollector flagResetCollector = (FlagResetCollector) create((Boolean) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		flagResetCollector.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object obj2;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		if (this.Z$0) {
			MutableStateFlow mutableStateFlow = this.viewModel.getPurchaseState();
			// The loop retries until compareAndSet succeeds after a concurrent change. The old
			// value does not feed the new one, so the loop always ends with two nulls stored.
			do {
				obj2 = mutableStateFlow.getValue();
				UsageLimits usageLimits = (UsageLimits) obj2;
			} while (!mutableStateFlow.compareAndSet(obj2, new UsageLimits(null, null)));
		}
		return Unit.INSTANCE;
	}
}
