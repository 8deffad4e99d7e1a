/*
 * Shows the transform sub-menu, where the flip and quarter-turn buttons change the public
 * transformInfo and then send the current item through callback. The callback carries only the
 * item, so receivers must read the new values from transformInfo. setItem supplies that item.
 * Until it is called, button clicks still change transformInfo but report nothing, and the done
 * button does nothing.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import androidx.viewbinding.ViewBindings
import databinding.EditorSubMenuTransformBinding
import editormenu.EditorMenuItem
import kotlin.math.abs
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import viewext.click

class EditorSubMenuTransformView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    // Looks up the five required children in order, updating missingId first so the exception
    // names the first view not found.
    val binding: EditorSubMenuTransformBinding = run {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_transform, this)
        var missingId = R.id.scroller
        val scroller = ViewBindings.findChildViewById<View>(this, R.id.scroller) as NestedScrollView?
        if (scroller != null) {
            missingId = R.id.transform_90
            val transform90 = ViewBindings.findChildViewById<View>(this, R.id.transform_90) as LayerActionItemView?
            if (transform90 != null) {
                missingId = R.id.transform_flip_horizontal
                val transformFlipHorizontal = ViewBindings.findChildViewById<View>(this, R.id.transform_flip_horizontal) as LayerActionItemView?
                if (transformFlipHorizontal != null) {
                    missingId = R.id.transform_flip_vertical
                    val transformFlipVertical = ViewBindings.findChildViewById<View>(this, R.id.transform_flip_vertical) as LayerActionItemView?
                    if (transformFlipVertical != null) {
                        missingId = R.id.view_top
                        val viewTop = ViewBindings.findChildViewById<View>(this, R.id.view_top)
                        if (viewTop != null) {
                            val header = SubMenuHeaderBinding.bind(viewTop)
                            return@run EditorSubMenuTransformBinding(
                                this, scroller, transform90, transformFlipHorizontal, transformFlipVertical, header
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    // item is kept for the reset button, while selectedItem is what the other buttons and the done
    // listener report; setItem sets both to the same value.
    private var item: EditorMenuItem? = null
    private var selectedItem: EditorMenuItem? = null
    var callback: ((EditorMenuItem) -> Unit)? = null

    // Public and mutable; setItem does not reset it, so flips and rotation carry over between
    // items unless the header icon is used.
    var transformInfo = LayerTransformInfo()

    init {
        binding.apply {
            header.title.text = context.getString(R.string.common_transform)

            transformFlipHorizontal.click {
                transformInfo.isFlippedHorizontal = !transformInfo.isFlippedHorizontal
                selectedItem?.let { notifyItemChanged(it) }
            }

            transformFlipVertical.click {
                transformInfo.isFlippedVertical = !transformInfo.isFlippedVertical
                selectedItem?.let { notifyItemChanged(it) }
            }

            transform90.click {
                // Steps through 0, 90, 180 and 270, then wraps: 270 + 90 = 360, and 360 % 360 = 0.
                transformInfo.rotation = (transformInfo.rotation + 90) % 360
                selectedItem?.let { notifyItemChanged(it) }
            }

            header.icon.click {
                // Replaces the object rather than clearing its fields, so a caller still holding
                // the old transformInfo keeps the old values.
                transformInfo = LayerTransformInfo()
                item?.let { notifyItemChanged(it) }
            }

            header.toggle.click {
                // A toggle click leaves transformInfo unchanged and only reports the item again.
                selectedItem?.let { notifyItemChanged(it) }
            }
        }
    }

    fun setItem(item: EditorMenuItem) {
        this.item = item
        this.selectedItem = item
        binding.header.toggle.isChecked = true
    }

    private fun notifyItemChanged(item: EditorMenuItem) {
        // Records the reported item; every caller passes item or selectedItem, which setItem makes
        // identical.
        selectedItem = item
        callback?.invoke(item)
    }

    fun setDoneClickListener(listener: (EditorMenuItem) -> Unit) {
        binding.header.doneText.click {
            selectedItem?.let { listener.invoke(it) }
        }
    }

    companion object {
        const val UNSET = 0

        // True when the rotation is roughly a quarter or three-quarter turn
        @JvmStatic
        fun isSideways(rotation: Float): Boolean {
            // Works on the absolute value, so the sign does not matter: 90 and -270 count as
            // sideways, 0 and 180 do not, and 400 falls outside both ranges and does not.
            return abs(rotation) in 45f..135f || abs(rotation) in 225f..315f
        }
    }
}
