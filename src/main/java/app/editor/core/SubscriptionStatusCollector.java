/*
 * Long-running coroutine body that feeds subscription updates to the view model. On its first run
 * it pairs the repository's purchase state with its product list, skipping nulls. It hands each
 * combined result to a dispatcher bound to onSubscriptionStatus. Collecting state flows does not
 * end by itself, so the coroutine stays suspended until its scope is cancelled.
 */
package app.editor.core;

import app.minebex.listener.BuildConceptItemsContinuation;
import app.editor.StateBindingDispatcher;
import bd.Ksa.TXefaZvejN;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Builds one flow from the subscription source's purchases and products and passes it to collectLatest.
 * The handler refers to the view model's onSubscriptionStatus(List) (kind 19: onPurchasesUpdated).
 */
public final class SubscriptionStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {

	/**
	 * 0 before collection starts and 1 while suspended inside collectLatest; any other value is
	 * rejected by invokeSuspend.
	 */
	public int label;
	public final SubscriptionViewModel viewModel;

	public SubscriptionStatusCollector(SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = subscriptionViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new SubscriptionStatusCollector(this.viewModel, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The result of invokeSuspend, including COROUTINE_SUSPENDED, is returned as it is, so the
		// caller suspends along with collectLatest.
		return ((SubscriptionStatusCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		int i2 = this.label;
		if (i2 != 0) {
			if (i2 != 1) {
				throw new IllegalStateException(TXefaZvejN.fhdASmZOubmDlZR);
			}
			ResultKt.throwOnFailure(obj);
		} else {
			ResultKt.throwOnFailure(obj);
			MutableStateFlow mutableStateFlow = this.viewModel.getSubscriptionRepository().getPurchaseState();
			Flow statusSource = FlowKt.filterNotNull(mutableStateFlow);
			MutableStateFlow mutableStateFlow2 = this.viewModel.getSubscriptionRepository().getProducts();
			// combine emits only after both filtered flows have produced a non-null value, and
			// again whenever either of them changes.
			Flow combinedFlow = FlowKt.combine(statusSource, FlowKt.filterNotNull(mutableStateFlow2), new BuildConceptItemsContinuation(3, null, 1));
			StateBindingDispatcher statusHandler = new StateBindingDispatcher(2, this.viewModel, SubscriptionViewModel.class, "onSubscriptionStatus", "onSubscriptionStatus(Ljava/util/List;)V", 4, 19);
			// Set before the call so that, when collectLatest resumes this continuation,
			// invokeSuspend takes the label 1 branch instead of starting a second collection.
			this.label = 1;
			// collectLatest cancels a handler call still in progress when a newer combined value
			// arrives.
			if (FlowKt.collectLatest(combinedFlow, statusHandler, this) == coroutineSingletons) {
				return coroutineSingletons;
			}
		}
		return Unit.INSTANCE;
	}
}
