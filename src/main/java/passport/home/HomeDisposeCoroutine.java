/*
 * Starts ad work for the home activity when consent allows it. It loads an interstitial and then
 * preloads ads, and each step is guarded by its own canRequestAds check. The consent loader comes
 * from a Lazy held by the activity, so once it is made, later reads return the same instance. The
 * body never suspends and invoke returns Unit.
 */
package passport.home;

import ads.AdPreloader;
import ads.ConsentFormLoader;
import ads.InterstitialManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;

public final class HomeDisposeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NorviTraHomeComposeActivity activity;

    public HomeDisposeCoroutine(NorviTraHomeComposeActivity norviTraHomeComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = norviTraHomeComposeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeDisposeCoroutine(this.activity, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        HomeDisposeCoroutine coroutine = (HomeDisposeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NorviTraHomeComposeActivity norviTraHomeComposeActivity = this.activity;
        // The getter must return a Lazy that holds a ConsentFormLoader, or these casts throw
        // ClassCastException.
        ConsentFormLoader value = (ConsentFormLoader) ((kotlin.Lazy) norviTraHomeComposeActivity.getConsentFormLoaderLazy()).getValue();
        if (value.canRequestAds()) {
            ((InterstitialManager) value.interstitialManagerLazy.getValue()).loadInterstitial();
        }
        // Consent is checked again before the preload, so each ad step depends on canRequestAds at
        // the moment it runs.
        ConsentFormLoader value2 = (ConsentFormLoader) ((kotlin.Lazy) norviTraHomeComposeActivity.getConsentFormLoaderLazy()).getValue();
        if (value2.canRequestAds()) {
            ((AdPreloader) value2.adPreloaderLazy.getValue()).preload();
        }
        return Unit.INSTANCE;
    }
}
