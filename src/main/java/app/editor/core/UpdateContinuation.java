/*
 * Holds the state of a suspended call to the owner's applySubscriptionState. On resume it records
 * the result, sets the sign bit of stateBits and calls applySubscriptionState again with itself.
 */
package app.editor.core;

import jn.l_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {

	public SubscriptionViewModel viewModel;
	public l_2 mutex;

	public int label;
	public Object result;

	public int stateBits;
	public final SubscriptionViewModel owner;

	public UpdateContinuation(SubscriptionViewModel subscriptionViewModel, ContinuationImpl continuation) {
		super(continuation);
		this.owner = subscriptionViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.stateBits |= Integer.MIN_VALUE;
		return this.owner.applySubscriptionState(null, this);
	}
}
