package app.remove.controller;

/**
 * Returns the result of kn.e0_2.N for the view model's context and this key, unchanged. Each
 * created instance copies key and viewModel.
 */
public final class ReadKeyLambda extends pn.j implements wn.p_2 {
    public final String key;
    public final RemoveObjectViewModel viewModel;

    public ReadKeyLambda(RemoveObjectViewModel viewModel, String key, nn.e_2 continuation) {
        super(2, continuation);
        this.key = key;
        this.viewModel = viewModel;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        String key = this.key;
        return new ReadKeyLambda(this.viewModel, key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadKeyLambda) create((pq.c0_2) obj, (nn.e_2) obj2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.android.billingclient.api.q_2.s(obj);
        return kn.e0_2.N(this.viewModel.context, this.key);
    }
}
