/*
 * Replays the canvas blink animation from its start: the animation view is rewound, made visible,
 * raised above its siblings and set to 0.8 speed. It is then played and EditorCanvasView.vibrate
 * is called on the canvas. If the view has not been laid out yet, or has a layout request pending,
 * playback is handed to a DeferredLayoutListener attached to the view instead.
 */
package app.binding;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import listeners.DeferredLayoutListener;
import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView;

public final class BlinkAnimationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainEditorActivity activity;

    public BlinkAnimationLambda(MainEditorActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BlinkAnimationLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Receives Unit as its argument; a fresh instance is built and run immediately, and Unit
        // is returned.
        BlinkAnimationLambda lambda = (BlinkAnimationLambda) create((Unit) obj, (Continuation) obj2);
        Unit ret = Unit.INSTANCE;
        lambda.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int zero = MainEditorActivity.INITIAL_TAB_INDEX;
        EditorCanvasView canvas = this.activity.getBinding().canvasView;
        LottieAnimationView blinkAnimation = canvas.getBlinkAnimation();
        blinkAnimation.setProgress(0.0f);
        // 0 is View.VISIBLE; together with the progress reset above, this restarts the animation
        // from its first frame.
        blinkAnimation.setVisibility(0);
        blinkAnimation.bringToFront();
        blinkAnimation.setSpeed(0.8f);
        // Both checks must hold; a view that is laid out but still has a layout request pending
        // takes the deferred path below.
        if (blinkAnimation.isLaidOut() && !blinkAnimation.isLayoutRequested()) {
            if (blinkAnimation.getVisibility() == 0) {
                blinkAnimation.playAnimation();
                EditorCanvasView.vibrate(canvas);
            }

            return Unit.INSTANCE;
        }
        // Not laid out yet: start once the layout pass is done
        blinkAnimation.addOnLayoutChangeListener(new DeferredLayoutListener(blinkAnimation, canvas, 2));
        return Unit.INSTANCE;
    }
}
