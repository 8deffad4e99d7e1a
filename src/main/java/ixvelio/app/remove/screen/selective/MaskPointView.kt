/*
 * Draws one selectable marker for a selective-edit point, as a small frame holding an icon and a
 * text label. Assigning maskPoint picks the icon and moves the view so the 28 dp marker is centred
 * on the point. The selecting property switches the background and icon tint. setMaskPointText
 * briefly swaps the icon for the label. The binding is built by hand in init, so every other
 * member depends on that lookup having succeeded.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import bd.Ksa.TXefaZvejN
import androidx.viewbinding.ViewBindings
import databinding.MaskPointViewBinding
import icons.SegmentIcons
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scopes.lifecycleScope
import ixvelio.app.remove.R
import app.video.DimensionUtils

class MaskPointView(context: Context) : FrameLayout(context, null) {

    private val binding: MaskPointViewBinding

    /**
     * Inflates without attaching, then adds the root itself. A missing icon or label view fails at
     * once with a NullPointerException naming the resource ID.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.mask_point_view, this, false)
        addView(view)
        val icon = ViewBindings.findChildViewById<View>(view, R.id.mask_point_icon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mask_point_icon))
            )
        val layout = view as FrameLayout
        val label = ViewBindings.findChildViewById<View>(view, R.id.mask_point_text) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mask_point_text))
            )
        // The inflated root FrameLayout is passed for two of the binding's parameters, alongside
        // the icon and the label.
        binding = MaskPointViewBinding(layout, icon, layout, label)
    }

    /**
     * Assigning null only stores it, leaving the current icon and position unchanged.
     */
    var maskPoint: SelectiveMaskData? = null
        set(value) {
            field = value
            value?.let {
                // Auto points take their icon from the segment entity's type. Manual points map
                // the shape's id through AdjustOption.fromId, or TXefaZvejN.fGR when the shape is
                // null, and each AdjustType gets its own drawable.
                when (it) {
                    is AutoSelectiveAdjust -> setMaskPointIcon(SegmentIcons.iconFor(it.entity.type))
                    is ManualSelectiveAdjust -> setMaskPointIcon(
                        when (AdjustOption.fromId(it.shape?.id ?: TXefaZvejN.fGR)) {
                            AdjustType.Brightness -> R.drawable.ic_adjustment_brightness_32
                            AdjustType.Contrast -> R.drawable.ic_adjustment_contrast_32
                            AdjustType.Saturation -> R.drawable.ic_adjustment_saturation_32
                            AdjustType.Warmth -> R.drawable.ic_adjustment_warmth_32
                            AdjustType.Vignette -> R.drawable.ic_adjustment_vignette_32
                            AdjustType.Clarity -> R.drawable.ic_adjustment_clarity_32
                            AdjustType.Input -> R.drawable.selective_editor_range
                        }
                    )
                }
            }

            // Positioning subtracts half the marker size so the marker's centre, not its top-left
            // corner, lands on the point.
            field?.let {
                when (it) {
                    is AutoSelectiveAdjust -> {
                        val parent = parent
                        // For auto points, opacity and radius act as fractions of the parent's
                        // width and height. When the parent is not a View, x and y stay unchanged.
                        // Example: with opacity 0.5, a parent width of 1000 px and 28 dp equal to
                        // 84 px, x = 500 - 42 = 458.
                        if (parent is View) {
                            val size = DimensionUtils.dpToPx(28.0f)
                            val parentWidth = parent.width.toFloat()
                            val newX = (it.opacity * parentWidth) - (size / 2f)
                            this.x = newX.toFloat()
                            val newY =
                                (it.radius * parent.height.toFloat()) - (size / 2f)
                            this.y = newY.toFloat()
                        }
                    }

                    is ManualSelectiveAdjust -> {
                        // Manual points use opacity and radius directly as pixel coordinates
                        // within the parent.
                        val size = DimensionUtils.dpToPx(28.0f)
                        x = it.opacity - (size / 2f)
                        y = it.radius - (size / 2f)
                    }
                }
            }
        }

    private var blinkJob: Job? = null

    /**
     * True shows the selected background with a blue_500 icon tint. False restores the unselected
     * background with a white tint.
     */
    var selecting: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.maskPointLayout.setBackgroundResource(R.drawable.bg_mask_point_view_selected)
                binding.maskPointIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_500
                    )
                )
            } else {
                binding.maskPointLayout.setBackgroundResource(R.drawable.bg_mask_point_view_unselected)
                binding.maskPointIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }

    /**
     * Holds the last text passed to setMaskPointText. Because it starts at "0", a first call with
     * "0" does not blink.
     */
    private var text: String = "0"

    fun setMaskPointIcon(res: Int) {
        binding.maskPointIcon.setImageResource(res)
    }

    fun setMaskPointText(text: String) {
        // Only a changed text shows the label; repeating the same text has no visible effect.
        if (text != this.text) {
            binding.maskPointText.text = text
            // Cancelling the previous job restarts the 1000 ms window. Rapid changes therefore
            // keep the label up until one second after the last change, and an older job cannot
            // hide it early.
            this.blinkJob?.cancel()
            this.blinkJob = lifecycleScope.launch {
                binding.maskPointText.visibility = VISIBLE
                binding.maskPointIcon.visibility = GONE
                delay(1000)
                binding.maskPointText.visibility = GONE
                binding.maskPointIcon.visibility = VISIBLE
            }
        }
        this.text = text
    }
}
