package ixvelio.app.remove.screen.selective;

/**
 * Coroutine that redraws the canvas filter whenever a Boolean arrives. The value itself is not
 * used, so every emission triggers a redraw.
 */
public final class ApplyMaskCoroutine extends pn.j implements wn.p_2 {
    public final SelectiveEditorActivity activity;

    public ApplyMaskCoroutine(SelectiveEditorActivity selectiveEditorActivity, nn.e_2 continuation) {
        super(2, continuation);
        activity = selectiveEditorActivity;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new ApplyMaskCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Boolean argument fails the cast, and a null one throws when it is unboxed.
        Boolean enabled = (Boolean) obj;
        enabled.booleanValue();
        ApplyMaskCoroutine applyMaskCoroutine = (ApplyMaskCoroutine) create(enabled, (nn.e_2) obj2);
        jn.c0_2 unit = jn.c0_2.a;
        applyMaskCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        int i3 = SelectiveEditorActivity.ZERO_VALUE;
        activity.applyFilterToCanvas();
        return jn.c0_2.a;
    }
}
