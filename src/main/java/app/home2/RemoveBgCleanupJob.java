/*
 * Preloads ads for a HomeTemplateFragment as a coroutine body. invokeSuspend gets the fragment's
 * lazily resolved ConsentFormLoader and asks it for an interstitial and then a native ad, each
 * only while the loader reports ready. create copies the fragment into a new instance for each
 * start. invoke builds that instance and runs invokeSuspend once; it never suspends and returns
 * Unit.
 */
package app.home2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.Lazy;

import ads.ConsentFormLoader;
import ads.InterstitialManager;
import ads.NativeAdManager;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class RemoveBgCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The only state the job carries; create passes it to every copy so each run reads the same
     * fragment's sharedState.
     */
    public final HomeTemplateFragment host;

    public RemoveBgCleanupJob(HomeTemplateFragment homeTemplateFragment, Continuation continuation) {
        super(2, continuation);
        this.host = homeTemplateFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveBgCleanupJob(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveBgCleanupJob removeBgCleanupJob = (RemoveBgCleanupJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeBgCleanupJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so neither ad load starts
        // after an upstream failure.
        ResultKt.throwOnFailure(obj);
        HomeTemplateFragment homeTemplateFragment = this.host;
        ConsentFormLoader consentFormLoader = (ConsentFormLoader) ((Lazy) homeTemplateFragment.sharedState).getValue();
        if (consentFormLoader.isReady()) {
            ((InterstitialManager) consentFormLoader.interstitialManager.getValue()).loadInterstitial();
        }
        // A Lazy returns the same initialized loader on the second read. isReady is checked again
        // here, so the native ad load is gated separately from the interstitial and can still run
        // when the first check failed, or be skipped when it passed.
        ConsentFormLoader consentFormLoader2 = (ConsentFormLoader) ((Lazy) homeTemplateFragment.sharedState).getValue();
        if (consentFormLoader2.isReady()) {
            ((NativeAdManager) consentFormLoader2.nativeAdManager.getValue()).load();
        }
        return Unit.INSTANCE;
    }
}
