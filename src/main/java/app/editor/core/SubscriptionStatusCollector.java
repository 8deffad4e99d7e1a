package app.editor.core;

import app.minebex.listener.BuildConceptItemsContinuation;
import app.editor.StateBindingDispatcher;
import bd.Ksa.TXefaZvejN;
import com.android.billingclient.api.q_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import sq.a1_2;
import sq.j1_2;
import sq.w0_2;

/**
 * Builds one flow from the subscription source's status and expiry flows and passes it to j1_2.h.
 * The handler refers to the view model's onSubscriptionStatus(List).
 */
public final class SubscriptionStatusCollector extends SuspendLambda implements Function2 {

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
		return ((SubscriptionStatusCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Label 0 is the first run and label 1 is a resume after the call below suspended. Any
		// other label throws.
		int i2 = this.label;
		if (i2 != 0) {
			if (i2 != 1) {
				throw new IllegalStateException(TXefaZvejN.fhdASmZOubmDlZR);
			}
			q_2.s(obj);
		} else {
			q_2.s(obj);
			MutableStateFlow mutableStateFlow = this.viewModel.subscriptionSource().statusFlow;
			w0_2 statusSource = new w0_2(mutableStateFlow, 0);
			MutableStateFlow mutableStateFlow2 = this.viewModel.subscriptionSource().expireFlow;
			a1_2 combinedFlow = new a1_2(statusSource, new w0_2(mutableStateFlow2, 0), new BuildConceptItemsContinuation(3, null, 1));
			StateBindingDispatcher statusHandler = new StateBindingDispatcher(2, this.viewModel, SubscriptionViewModel.class, "onSubscriptionStatus", "onSubscriptionStatus(Ljava/util/List;)V", 4, 19);
			// The label is set before the call so that a resume lands in the label 1 branch.
			this.label = 1;
			// If the call suspends, COROUTINE_SUSPENDED is returned so this lambda can be resumed
			// later.
			if (j1_2.h(combinedFlow, statusHandler, this) == coroutineSingletons) {
				return coroutineSingletons;
			}
		}
		return Unit.INSTANCE;
	}
}
