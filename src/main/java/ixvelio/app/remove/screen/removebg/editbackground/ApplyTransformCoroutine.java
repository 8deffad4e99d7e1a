package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import sq.w1_2;

/**
 * Coroutine that stores the layer view's current transform in the edit-background state and then
 * records a history step.
 */
public final class ApplyTransformCoroutine extends pn.j implements wn.p_2 {
    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;

    public ApplyTransformCoroutine(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, nn.e_2 continuation) {
        super(2, continuation);
        fragment = editBackgroundFragment;
        layerView = snapLayerImageView;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new ApplyTransformCoroutine(this.fragment, this.layerView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyTransformCoroutine applyTransformCoroutine = (ApplyTransformCoroutine) create((pq.c0_2) obj, (nn.e_2) obj2);
        jn.c0_2 unit = jn.c0_2.a;
        applyTransformCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EditBackgroundState saveState;
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        EditBackgroundViewModel viewModel = this.fragment.getViewModel();
        // The transform is read once before the loop, so every retry writes the same snapshot.
        rt.g_2 transformInfo = this.layerView.getTransformInfo();
        w1_2 uiState = viewModel.mutableUiState;
        Object value;
        // Retry until the transform is stored without a concurrent change in between.
        do {
            value = uiState.getValue();
            // Mask 3583 has every low 12 bit set except bit 9, so only the tenth field (the
            // transform) changes.
            saveState = EditBackgroundState.copy$default((EditBackgroundState) value, null, null, 0, null, 0.0F, 0.0F, null, null, false, transformInfo, null, null, 3583);
        } while (!uiState.j(value, saveState));
        // Runs only after the compare-and-set loop has stored the new transform.
        viewModel.pushHistory();
        return jn.c0_2.a;
    }
}
