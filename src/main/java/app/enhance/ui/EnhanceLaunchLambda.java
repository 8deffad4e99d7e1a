package app.enhance.ui;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceLaunchLambda extends pn.j implements wn.p_2 {
    /**
     * Set by create to the scope argument. invokeSuspend casts it back to pq.c0_2.
     */
    public Object scope;

    public final EnhanceImageActivity activity;

    public EnhanceLaunchLambda(EnhanceImageActivity activity, nn.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final nn.e_2 create(Object scope, nn.e_2 continuation) {
        EnhanceLaunchLambda lambda = new EnhanceLaunchLambda(this.activity, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnhanceLaunchLambda) create((pq.c0_2) p1, (nn.e_2) p2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q_2.s($result);
        pq.c0_2 coroutineScope = (pq.c0_2) this.scope;
        // Each collector and the init task is launched as its own job in this scope. They run side
        // by side, and this block returns without waiting for them, so start order doesn't set
        // finish order.
        pq.e0_2.x(coroutineScope, null, null, new BeforeImageCollector(this.activity, null), 3);
        pq.e0_2.x(coroutineScope, null, null, new FacesCollector(this.activity, null), 3);
        pq.e0_2.x(coroutineScope, null, null, new TitleCollector(this.activity, null), 3);
        pq.e0_2.x(coroutineScope, null, null, new SelectableCollector(this.activity, null), 3);
        pq.e0_2.x(coroutineScope, null, null, new SplashInitTask(this.activity, null), 3);
        return jn.c0_2.a;
    }
}
