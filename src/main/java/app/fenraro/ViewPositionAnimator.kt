/*
 * Slides a view in and out along one axis. On construction the view is moved to the hidden offset
 * of its anchor side and set GONE. Later, animateVisibility animates the translation back to 0 to
 * show it, or out to the hidden offset to hide it. The two companion helpers map the axis ordinal
 * onto the matching translation property, one setting it at once and one for a
 * ViewPropertyAnimator.
 */
package app.fenraro

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnLayout
import viewanimation.AnchorSide

class ViewPositionAnimator(
    val view: View,
    val position: AnchorSide,
) {
    init {
        // When the view has no valid layout yet, hiding waits for doOnLayout so hiddenOffset is
        // computed from the laid-out view.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val startTranslation: Float = position.hiddenOffset(view)
            applyTranslation(this, view, position.axis, startTranslation)
            view.visibility = View.GONE
        } else {
            view.doOnLayout {
                applyTranslation(this, it, position.axis, position.hiddenOffset(it))
                it.visibility = View.GONE
            }
        }
    }

    companion object {
        val interpolator: DecelerateInterpolator = DecelerateInterpolator()

        fun applyTranslation(
            viewPositionAnimator: ViewPositionAnimator,
            view1: View,
            pivot: TranslationAxis,
            value: Float,
        ) {
            // Ordinals 0, 1 and 2 are the X, Y and Z axes
            when (pivot.ordinal) {
                0 -> {
                    view1.translationX = value
                }
                1 -> {
                    view1.translationY = value
                }
                2 -> {
                    view1.translationZ = value
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        fun translateAnimator(
            viewPropertyAnimator: ViewPropertyAnimator,
            pivot: TranslationAxis,
            value: Float,
        ): ViewPropertyAnimator {
            // Returns the same animator so callers can chain duration, interpolator and end
            // action; the animation then starts on its own.
            return when (pivot.ordinal) {
                0 -> {
                    viewPropertyAnimator.translationX(value)
                }
                1 -> {
                    viewPropertyAnimator.translationY(value)
                }
                2 -> {
                    viewPropertyAnimator.translationZ(value)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun animateVisibility(action: Function1<Boolean, Unit>?, toVisible: Boolean) {
        val interpolator: DecelerateInterpolator = Companion.interpolator
        // Each direction acts only on a change of state: showing an already visible view, or
        // hiding a view that is not VISIBLE, does nothing and never invokes action.
        if (toVisible) {
            if (view.visibility != View.VISIBLE) {
                // The view is made visible before the 200 ms slide to 0, so the movement can be
                // seen.
                view.visibility = View.VISIBLE
                translateAnimator(view.animate(), position.axis, 0.0f)
                    .setDuration(200L)
                    .setInterpolator(interpolator)
                    .withEndAction { action?.invoke(true) }
            }
        } else if (view.visibility == View.VISIBLE) {
            translateAnimator(view.animate(), position.axis, position.hiddenOffset(view))
                .setDuration(200L)
                .setInterpolator(interpolator)
                .withEndAction {
                    // GONE is set only in the end action, once the slide out has finished.
                    view.visibility = View.GONE
                    action?.invoke(false)
                }
        }
    }
}
