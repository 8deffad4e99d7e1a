/*
 * Custom FrameLayout for the Remove button, with two looks chosen by `type`. FREE shows a blue
 * background with no margins. Any other type shows a black background inset by 2dp over a gradient
 * view that spins without end, so the gradient shows as a moving border. The constructor applies
 * the first look, and the setter reapplies it only when the value changes. Clicks are wired to the
 * inner vRemove view through setClickListener.
 */
package ixvelio.app.remove.screen.removeobj

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import databinding.RemoveObjectButtonBinding
import extensions.dpToPx
import app.remove.controller.ObjectRemoveType
import ixvelio.app.remove.R

/**
 * "Remove" button with a plain style and a highlighted style that spins a gradient behind it.
 */
class RemoveObjectButton : FrameLayout {

    private val binding: RemoveObjectButtonBinding
    private val spinAnimation: RotateAnimation

    var type = ObjectRemoveType.FREE
        set(value) {
            if (value != field) {
                field = value
                updateAppearance()
            }
        }

    /**
     * This is the only constructor, and it takes attributes, so the button is built from an XML
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.remove_object_button, this)
        binding = RemoveObjectButtonBinding.bind(this)

        // Create spin animation
        spinAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        spinAnimation.interpolator = LinearInterpolator()
        spinAnimation.repeatCount = Animation.INFINITE
        spinAnimation.duration = 2000L

        updateAppearance()
    }

    fun updateAppearance() {
        if (type == ObjectRemoveType.FREE) {
            binding.vRemove.setBackgroundResource(R.drawable.bg_rounded_blue_button)
            binding.vRemove.updateLayoutParams<FrameLayout.LayoutParams> {
                setMargins(0, 0, 0, 0)
            }
            binding.gradientBg.isVisible = false
            // Clearing the animation stops the spin while the gradient is hidden.
            binding.gradientBg.clearAnimation()
        } else {
            binding.vRemove.setBackgroundResource(R.drawable.bg_rounded_black_button)

            // The 2dp inset on every side leaves the spinning gradient showing as a ring around
            // the black button.
            val margin = dpToPx(2, context)
            binding.vRemove.updateLayoutParams<FrameLayout.LayoutParams> {
                setMargins(margin, margin, margin, margin)
            }
            binding.gradientBg.isVisible = true
            binding.gradientBg.startAnimation(spinAnimation)
        }
    }

    fun setClickListener(onClickListener: View.OnClickListener?) {
        binding.vRemove.setOnClickListener(onClickListener)
    }
}
