package app.editor;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import app.removebg.editor.EditorUiState;

import app.watermark.WatermarkViewKt;

import sq.w1_2;

/**
 * Takes a mask path and navigates to the crop screen with it and the original bitmap path, then
 * clears uiState2.
 */
public final class CropNavigationCoroutine extends pn.j implements wn.p_2 {
    public Object maskPath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CropNavigationCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, nn.e_2 continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        CropNavigationCoroutine cropNavigationCoroutine = new CropNavigationCoroutine(this.fragment, continuation);
        cropNavigationCoroutine.maskPath = obj;
        return cropNavigationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CropNavigationCoroutine cropNavigationCoroutine = (CropNavigationCoroutine) create((String) obj, (nn.e_2) continuation);
        jn.c0_2 unit = jn.c0_2.a;
        cropNavigationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        q_2.s(obj);
        String str = (String) this.maskPath;
        jn.c0_2 unit = jn.c0_2.a;
        // A null mask path skips everything, including clearing uiState2.
        if (str != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            String originalBitmapFilePath = ((EditorUiState) removeBackgroundMainEditorFragment.getBgViewModel().uiState.getValue()).originalBitmapFilePath;
            // Without an original bitmap path nothing is cropped: there is no navigation, and
            // uiState2 is left as it was.
            if (originalBitmapFilePath == null) {
                return unit;
            }
            // A failed navigation is swallowed without logging, and execution still goes on to
            // clear uiState2.
            try {
                WatermarkViewKt.findNavController(removeBackgroundMainEditorFragment).l(new ToCropDirections(originalBitmapFilePath, str));
            } catch (Throwable th) {
                q_2.g(th);
            }
            w1_2 uiState2 = removeBackgroundMainEditorFragment.getEditViewModel().uiState2;
            Object value;
            // Loops until j accepts the value read together with null.
            do {
                value = uiState2.getValue();
                String previous = (String) value;
                int flags = 5 & 0;
            } while (!uiState2.j(value, null));
        }
        return unit;
    }
}
