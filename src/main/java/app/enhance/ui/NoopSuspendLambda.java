package app.enhance.ui;

import com.android.billingclient.api.q_2;

/**
 * Does no work and returns jn.c0_2.a. create always passes arity 2, whatever the constructor first
 * received.
 */
public final class NoopSuspendLambda extends pn.j implements wn.p_2 {
    public NoopSuspendLambda(int $completion, nn.e_2 wrapped) {
        super($completion, wrapped);
    }

    @Override
    public final nn.e_2 create(Object value, nn.e_2 completion) {
        return new NoopSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NoopSuspendLambda) create(p1, (nn.e_2) p2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q_2.s($result);
        return jn.c0_2.a;
    }
}
