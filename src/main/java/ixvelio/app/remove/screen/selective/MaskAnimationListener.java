/*
 * Animator update listener that forwards each frame to one of two static handlers on the mask,
 * chosen once by kind.
 */
package ixvelio.app.remove.screen.selective;

import android.animation.ValueAnimator;

public final class MaskAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which of the merged update handlers runs.
    public final int kind;
    public final SelectiveEditorMask mask;

    public MaskAnimationListener(SelectiveEditorMask selectiveEditorMask, int i) {
        this.kind = i;
        this.mask = selectiveEditorMask;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                SelectiveEditorMask.onFadeUpdate(this.mask, valueAnimator);
                return;
            default:
                // Any kind other than 0 lands here, so only 0 selects the fade handler.
                SelectiveEditorMask.onPulseUpdate(this.mask, valueAnimator);
                return;
        }
    }
}
