/*
 * Chains mask alpha animations when one ends. Mode 0 calls the mask's startFadeIn, but only while
 * maskVisible is false. Any other mode starts a 300 ms animator running from 1 to 0 and keeps it
 * on the mask.
 */
package ixvelio.app.remove.screen.selective

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class MaskAnimatorListener(
    private val mask: SelectiveEditorMask,
    private val mode: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
                if (!mask.maskVisible) {
                    SelectiveEditorMask.startFadeIn(mask)
                }
            }
            else -> {
                val fadeOutAnim = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                    duration = 300
                    addUpdateListener(
                        MaskAnimationListener(
                            mask,
                            1
                        )
                    )
                    start()
                }
                // Stored in alphaAnimator so the mask holds a reference to the animator while it
                // runs.
                mask.alphaAnimator = fadeOutAnim
            }
        }
    }
}
