/*
 * Turns a new SaveCounter into remaining daily allowances in the view model's purchase state.
 * invoke creates an instance holding the counter and runs invokeSuspend at once. The counter is
 * stored on the view model first. A compareAndSet loop then writes a UsageLimits of remaining
 * enhance-video and editor-preview uses, or two nulls for premium users.
 */
package app.editor.core;

import app.usage.UsageLimits;
import app.watermark2.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.data.DailyLimitUsageConfig;
import ixvelio.app.remove.data.SaveCounter;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RemainingUsageUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object L$0;
	public final SubscriptionViewModel viewModel;

	public RemainingUsageUpdater(SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = subscriptionViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		RemainingUsageUpdater remainingUsageUpdater = new RemainingUsageUpdater(this.viewModel, continuation);
		remainingUsageUpdater.L$0 = obj;
		return remainingUsageUpdater;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		RemainingUsageUpdater remainingUsageUpdater = (RemainingUsageUpdater) create((SaveCounter) obj, (Continuation) obj2);
		remainingUsageUpdater.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object obj2;
		Object obj3;
		int i2;
		Integer valueOf;
		Integer valueOf2;
		MutableStateFlow mutableStateFlow;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		SaveCounter saveCounter = (SaveCounter) this.L$0;
		// Stored before the limits are computed, so the view model holds the new counter even
		// while the loop below is retrying.
		this.viewModel.setSaveCounter(saveCounter);
		// The premium check and the daily config are reread on each retry, so a failed
		// compareAndSet recomputes from current values instead of writing a stale result.
		do {
			mutableStateFlow = this.viewModel.getPurchaseState();
			obj2 = mutableStateFlow.getValue();
			UsageLimits usageLimits = (UsageLimits) obj2;
			if (AppUtils.INSTANCE.isPremiumUser()) {
				obj3 = new UsageLimits(null, null);
			} else {
				Number enhanceVideo = ((DailyLimitUsageConfig) this.viewModel.getDailyLimitConfig().getValue()).getEnhanceVideo();
				// Remaining uses are the limit minus the used count, with a missing used count
				// taken as 0. For a limit of 5: used 2 gives 3, used null gives 5, and used 7
				// gives -2, since nothing clamps the result. A null limit yields null.
				if (enhanceVideo != null) {
					i2 = enhanceVideo.intValue();
					Integer enhanceVideo2 = saveCounter.getEnhanceVideo();
					valueOf2 = Integer.valueOf(i2 - (enhanceVideo2 != null ? enhanceVideo2.intValue() : 0));
				} else {
					valueOf2 = null;
				}
				Number editorPreview = ((DailyLimitUsageConfig) this.viewModel.getDailyLimitConfig().getValue()).getEditorPreview();
				if (editorPreview != null) {
					i2 = editorPreview.intValue();
					Integer editorPreview2 = saveCounter.getEditorPreview();
					valueOf = Integer.valueOf(i2 - (editorPreview2 != null ? editorPreview2.intValue() : 0));
				} else {
					valueOf = null;
				}
				// Argument order matters: remaining enhance-video uses go first, remaining
				// editor-preview uses second.
				obj3 = new UsageLimits(valueOf2, valueOf);
			}
		} while (!mutableStateFlow.compareAndSet(obj2, obj3));
		return Unit.INSTANCE;
	}
}
