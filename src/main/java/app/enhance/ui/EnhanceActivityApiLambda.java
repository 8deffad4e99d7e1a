package app.enhance.ui;

import com.android.billingclient.api.q_2;

import app.enhance.source.RequestSource;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Two-argument suspend block that starts enhancement with RequestSource.API. The scope argument is
 * not kept.
 */
public final class EnhanceActivityApiLambda extends pn.j implements wn.p_2 {
    public final EnhanceImageActivity activity;

    public EnhanceActivityApiLambda(EnhanceImageActivity activity, nn.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final nn.e_2 create(Object value, nn.e_2 completion) {
        return new EnhanceActivityApiLambda(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh instance through create, so the block can run more than once.
        return ((EnhanceActivityApiLambda) create((pq.c0_2) p1, (nn.e_2) p2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q_2.s($result);
        this.activity.startEnhance(RequestSource.API, null, null);
        return jn.c0_2.a;
    }
}
