package ixvelio.app.remove.screen.removebg.editbackground;

import sq.w1_2;

/**
 * Coroutine body that writes one background color into the edit-background UI state. The color
 * arrives as the first argument and may be null.
 */
public final class BackgroundColorUpdateCoroutine extends pn.j implements wn.p_2 {
    public Object color;
    public final EditBackgroundViewModel viewModel;

    public BackgroundColorUpdateCoroutine(EditBackgroundViewModel editBackgroundViewModel, nn.e_2 continuation) {
        super(2, continuation);
        viewModel = editBackgroundViewModel;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        BackgroundColorUpdateCoroutine backgroundColorUpdateCoroutine = new BackgroundColorUpdateCoroutine(this.viewModel, continuation);
        backgroundColorUpdateCoroutine.color = obj;
        return backgroundColorUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance that carries the color and runs it at once. The result of
        // invokeSuspend is dropped and Unit is returned.
        BackgroundColorUpdateCoroutine backgroundColorUpdateCoroutine = (BackgroundColorUpdateCoroutine) create((Integer) obj, (nn.e_2) obj2);
        jn.c0_2 unit = jn.c0_2.a;
        backgroundColorUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EditBackgroundState copy;
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        Integer num = (Integer) this.color;
        w1_2 uiState = this.viewModel.mutableUiState;
        Object value;
        // Retry until the new color is stored without a concurrent change in between.
        do {
            value = uiState.getValue();
            // Mask 2047 sets the low 11 bits, so the first eleven fields keep their current values
            // and only the twelfth is replaced by the color.
            copy = EditBackgroundState.copy$default((EditBackgroundState) value, null, null, 0, null, 0.0F, 0.0F, null, null, false, null, null, num, 2047);
        } while (!uiState.j(value, copy));
        return jn.c0_2.a;
    }
}
