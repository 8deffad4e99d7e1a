package app.editor;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import app.logging.Logger;
import app.watermark.WatermarkViewKt;

import sq.w1_2;

/**
 * Takes an edit file path, clears overlayState, then navigates to the edit-background screen.
 */
public final class EditFileSaveCoroutine extends pn.j implements wn.p_2 {
    public Object filePath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditFileSaveCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, nn.e_2 continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        EditFileSaveCoroutine editFileSaveCoroutine = new EditFileSaveCoroutine(this.fragment, continuation);
        editFileSaveCoroutine.filePath = obj;
        return editFileSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Only a String or null is accepted as input; anything else fails the cast. The result of
        // invokeSuspend is dropped and unit is returned.
        EditFileSaveCoroutine editFileSaveCoroutine = (EditFileSaveCoroutine) create((String) obj, (nn.e_2) continuation);
        jn.c0_2 unit = jn.c0_2.a;
        editFileSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        q_2.s(obj);
        String str = (String) this.filePath;
        jn.c0_2 unit = jn.c0_2.a;
        // A null path does nothing: overlayState keeps its value and no navigation happens.
        if (str != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            w1_2 overlayState = removeBackgroundMainEditorFragment.getEditViewModel().overlayState;
            Object value;
            // Repeats the read until j accepts the value just read together with null.
            do {
                value = overlayState.getValue();
                String previous = (String) value;
            } while (!overlayState.j(value, null));
            Object result;
            // A navigation failure is logged rather than thrown. By then overlayState has already
            // been cleared.
            try {
                WatermarkViewKt.findNavController(removeBackgroundMainEditorFragment).l(new ToEditBackgroundDirections(str));
                result = unit;
            } catch (Throwable th) {
                result = q_2.g(th);
            }
            Throwable failure = jn.o_2.a(result);
            if (failure != null) {
                Logger.INSTANCE.error(failure);
            }
        }
        return unit;
    }
}
