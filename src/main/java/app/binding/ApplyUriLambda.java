package app.binding;

import android.net.Uri;

/**
 * Writes value against the currently edited uri, then stores a new delay job in pendingJob.
 * EditorStateCollector waits on that job before routing a successful pickup.
 */
public final class ApplyUriLambda extends pn.j implements wn.p_2 {
    public final EditorViewModel viewModel;
    public final String value;

    public ApplyUriLambda(EditorViewModel viewModel, String value, nn.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new ApplyUriLambda(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyUriLambda lambda = (ApplyUriLambda) create((pq.c0_2) obj, (nn.e_2) obj2);
        jn.c0_2 ret = jn.c0_2.a;
        // The result of invokeSuspend is ignored; invoke always returns the unit value.
        lambda.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.android.billingclient.api.q_2.s(obj);
        EditorViewModel viewModel = this.viewModel;
        Uri editingUri = ((EditorState) viewModel.editorState.getValue()).editingUri;
        viewModel.writeImage(this.value, editingUri, null);
        // This replaces any earlier pendingJob reference; the earlier job is not joined here.
        viewModel.pendingJob = pq.e0_2.x(androidx.lifecycle.g1_2.i(viewModel), null, null, new DelayCoroutine(2, null), 3);
        return jn.c0_2.a;
    }
}
