package app.binding;

import com.airbnb.lottie.LottieAnimationView;

import listeners.DeferredLayoutListener;
import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView;

/**
 * Restarts the canvas blink animation from its first frame at a reduced speed.
 */
public final class BlinkAnimationLambda extends pn.j implements wn.p_2 {
    public final MainEditorActivity activity;

    public BlinkAnimationLambda(MainEditorActivity activity, nn.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new BlinkAnimationLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BlinkAnimationLambda lambda = (BlinkAnimationLambda) create((jn.c0_2) obj, (nn.e_2) obj2);
        jn.c0_2 ret = jn.c0_2.a;
        lambda.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.android.billingclient.api.q_2.s(obj);
        int zero = MainEditorActivity.ZERO;
        EditorCanvasView canvas = this.activity.getBinding().canvas;
        LottieAnimationView blinkAnimation = canvas.getBlinkAnimation();
        // Progress is reset and the view shown (visibility 0) before the layout check, so a
        // deferred start also begins from frame 0.
        blinkAnimation.setProgress(0.0f);
        blinkAnimation.setVisibility(0);
        blinkAnimation.bringToFront();
        // A speed of 0.8 plays it slower than normal.
        blinkAnimation.setSpeed(0.8f);
        // Start now only when a layout pass has completed and none is pending; otherwise the
        // listener below takes over.
        if (blinkAnimation.isLaidOut() && !blinkAnimation.isLayoutRequested()) {
            if (blinkAnimation.getVisibility() == 0) {
                blinkAnimation.l();
                // Vibration happens only on this immediate path, with the view laid out and
                // visible.
                EditorCanvasView.vibrate(canvas);
            }

            return jn.c0_2.a;
        }
        // Not laid out yet: start once the layout pass is done
        blinkAnimation.addOnLayoutChangeListener(new DeferredLayoutListener(blinkAnimation, canvas, 2));
        return jn.c0_2.a;
    }
}
