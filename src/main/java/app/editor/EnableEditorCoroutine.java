package app.editor;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Ignores its input value; every run calls hideBottomSheet(true) on the fragment.
 */
public final class EnableEditorCoroutine extends pn.j implements wn.p_2 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public EnableEditorCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, nn.e_2 continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        // The incoming value is discarded, so a new instance carries only the fragment.
        return new EnableEditorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnableEditorCoroutine enableEditorCoroutine = (EnableEditorCoroutine) create((jn.c0_2) obj, (nn.e_2) continuation);
        jn.c0_2 unit = jn.c0_2.a;
        enableEditorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        q_2.s(obj);
        this.fragment.hideBottomSheet(true);
        return jn.c0_2.a;
    }
}
