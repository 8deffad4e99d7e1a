/*
 * Coroutine body that, run in a scope, starts five child coroutines for the enhance activity: the
 * before-image, faces, title and selectable collectors and the splash init task. create copies the
 * activity into a new instance and stores the scope argument on it. invoke always goes through
 * create before invokeSuspend, so the scope field is set whenever the body runs through invoke.
 */
package app.enhance.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the scope argument. invokeSuspend casts it back to CoroutineScope.
     */
    public Object scope;

    public final EnhanceImageActivity activity;

    public EnhanceLaunchLambda(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        EnhanceLaunchLambda lambda = new EnhanceLaunchLambda(this.activity, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnhanceLaunchLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each launch uses the scope's own context and the default start, so the jobs are children
        // of that scope and are cancelled with it. The calls return right after launching, and the
        // body finishes without waiting for any of the five jobs.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BeforeImageCollector(this.activity));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FacesCollector(this.activity));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TitleCollector(this.activity));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectableCollector(this.activity));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashInitTask(this.activity));
        return Unit.INSTANCE;
    }
}
