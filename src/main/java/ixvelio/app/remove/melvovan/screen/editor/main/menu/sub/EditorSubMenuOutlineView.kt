/*
 * Shows the outline sub-menu: it inflates its layout and wires a color list and two sliders so
 * that user edits become LayerOutline values, reported through callback together with the item
 * being edited. setItem must run first, because it fills inputItem, which both the callback and
 * the done listener read. Data moves one way on each path. bindOutline pushes an outline into the
 * controls. commitOutline reads the controls back into a copy of defaultOutline and passes it to
 * updateOutline, which stores currentOutline and fires callback only for a reportable change.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import colors.colorToHex
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.e_2
import com.google.android.material.slider.Slider
import databinding.EditorSubMenuOutlineBinding
import editormenu.EditorMenuItem
import extensions.copy
import kotlin.math.min
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import viewext.click

class EditorSubMenuOutlineView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    // Looks up each required child in a fixed order, setting missingId before every lookup so the
    // exception names the first view not found. For example, if rv_color exists but scroller does
    // not, the message names scroller. The binding is built only when all five views are present,
    // with the header bound from view_top.
    val binding: EditorSubMenuOutlineBinding = run {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this)
        var missingId = R.id.rv_color
        val rvColor = ViewBindings.findChildViewById<View>(this, R.id.rv_color) as EpoxyRecyclerView?
        if (rvColor != null) {
            missingId = R.id.scroller
            val scroller = ViewBindings.findChildViewById<View>(this, R.id.scroller) as NestedScrollView?
            if (scroller != null) {
                missingId = R.id.slider_blur
                val blurSlider = ViewBindings.findChildViewById<View>(this, R.id.slider_blur) as Slider?
                if (blurSlider != null) {
                    missingId = R.id.slider_size
                    val sizeSlider = ViewBindings.findChildViewById<View>(this, R.id.slider_size) as Slider?
                    if (sizeSlider != null) {
                        missingId = R.id.view_top
                        val viewTop = ViewBindings.findChildViewById<View>(this, R.id.view_top)
                        if (viewTop != null) {
                            val header = SubMenuHeaderBinding.bind(viewTop)
                            return@run EditorSubMenuOutlineBinding(
                                this, rvColor, scroller, blurSlider, sizeSlider, header
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    // Created on first use in init; the factory result is cast, so any other returned type fails
    // here with a ClassCastException.
    private val colorEpoxyController by lazy {
        EditorProviderFactory(18).invoke() as ColorEpoxyController
    }
    // Set only by setItem; reading it earlier, as the done listener or callback would, throws
    // UninitializedPropertyAccessException.
    private lateinit var inputItem: EditorMenuItem
    var callback: ((EditorMenuItem, LayerOutline) -> Unit)? = null

    // Template for outlines built from the controls: commitOutline copies it and falls back to its
    // color when no color is selected.
    private var defaultOutline: LayerOutline = LayerOutline.Default
    var currentOutline: LayerOutline = LayerOutline.None

    init {
        binding.apply {
            header.title.text = context.getString(R.string.edit_layer_add_outline_title)

            rvColor.setItemSpacingDp(8)
            rvColor.setController(colorEpoxyController)
            colorEpoxyController.setCallbacks {
                commitOutline()
            }

            // Zeroes both sliders, then shows and records LayerOutline.None; this is reported
            // unless e_2.r holds for both the previous outline and None.
            header.icon.click {
                binding.blurSlider.value = 0f
                binding.sizeSlider.value = 0f
                val none = LayerOutline.None
                bindOutline(none)
                updateOutline(none)
            }

            // Commits only on user changes, so values written in code by bindOutline or the reset
            // button don't trigger commitOutline.
            sizeSlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) commitOutline()
            }

            blurSlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) commitOutline()
            }

            header.toggle.click {
                commitOutline()
            }
        }
    }

    fun setItem(menuItem: EditorMenuItem) {
        // The branch depends on e_2.r of the incoming outline: the first path substitutes a
        // default and may fire callback at once, while the second only shows the item's own
        // outline without reporting it.
        if (e_2.r(menuItem.outline)) {
            setDefaultItemIfInputNone(menuItem)
        } else {
            setItemNormal(menuItem)
        }
    }

    private fun setDefaultItemIfInputNone(menuItem: EditorMenuItem) {
        val outline =
            if (menuItem is EditorMenuTextItem) {
                val maxOutline = 8
                // Integer division of the truncated text size, capped at 8: a size of 18.5 gives
                // 18 / 3 = 6, and a size of 30 gives 10, capped to 8.
                LayerOutline.Default.copy(size = min(maxOutline, menuItem.textItem.textSize.toInt() / 3))
            } else {
                LayerOutline.Default
            }

        // inputItem keeps the substituted outline, so the done listener returns the item with this
        // default even if the user changes nothing.
        inputItem = menuItem.copy(outline = outline)
        bindOutline(outline)
        updateOutline(outline)
    }

    private fun setItemNormal(menuItem: EditorMenuItem) {
        inputItem = menuItem
        // Stored before binding so that later commits are compared against the item's own outline.
        currentOutline = menuItem.outline
        bindOutline(currentOutline)
    }

    private fun commitOutline() {
        // Every commit forces the header toggle on, including one started by a click on the toggle
        // itself.
        binding.header.toggle.isChecked = true

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; with
        // nothing selected, the default color is used.
        val color = colorEpoxyController.selectedItem?.run {
            Color.parseColor(this)
        } ?: defaultOutline.color

        val size = binding.sizeSlider.value.toInt()

        val blur = binding.blurSlider.value.toInt()

        updateOutline(defaultOutline.copy(size = size, color = color, blur = blur))
    }

    // Switching between two "none" outlines is not reported as a change
    private fun updateOutline(outline: LayerOutline) {
        // Example: with currentOutline A and a different outline B, the callback fires with B; if
        // e_2.r holds for both, nothing is reported, but currentOutline is still replaced.
        val shouldUpdate = !(e_2.r(currentOutline) && e_2.r(outline))
        val hasChanges = currentOutline != outline && shouldUpdate
        // Assigned before the callback runs, so a callback that reads currentOutline already sees
        // the new value.
        currentOutline = outline
        if (hasChanges) callback?.invoke(inputItem, outline)
    }

    private fun bindOutline(outline: LayerOutline) {
        binding.apply {
            header.toggle.isChecked = !e_2.r(outline)
            // Clamped to 0..100 before display; a size of 150 from setItem shows as 100, while
            // currentOutline keeps 150.
            blurSlider.value = outline.blur.toFloat().coerceIn(0f, 100f)
            sizeSlider.value = outline.size.toFloat().coerceIn(0f, 100f)
            // When e_2.r holds for the outline, the earlier color selection is left in place.
            if (!e_2.r(outline)) {
                colorEpoxyController.selectedItem = colorToHex(outline.color)
            }
        }
    }

    fun setDoneClickListener(listener: (EditorMenuItem) -> Unit) {
        binding.header.doneText.click {
            // Delivers inputItem as setItem left it; committed outlines go out through callback
            // and are not merged into it.
            listener.invoke(inputItem)
        }
    }

    companion object {
        const val UNSET = 0
    }
}
