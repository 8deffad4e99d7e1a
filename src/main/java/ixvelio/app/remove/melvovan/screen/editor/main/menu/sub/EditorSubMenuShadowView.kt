/*
 * Shows the shadow sub-menu, where four preset direction icons, a color list and four sliders
 * (blur, intensity, distance and a centered direction slider) edit a LayerShadow. The result is
 * reported through callback together with the item being edited. setItem must be called first,
 * since it sets inputItem. Two paths write state: applyShadow loads a whole preset into the
 * controls through bindControls and then records it, while commitShadow reads every control back
 * into a copy of defaultShadow. Both paths end in updateShadow, which stores currentShadow and
 * fires callback only for a reportable change.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import colors.colorToHex
import com.airbnb.epoxy.EpoxyRecyclerView
import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.f_2
import com.google.android.material.slider.Slider
import databinding.EditorSubMenuShadowBinding
import editormenu.EditorMenuItem
import extensions.copy
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.customview.slider.MiddleSlider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import viewext.click

class EditorSubMenuShadowView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    // Finds the eleven required children in order (four icons, the color list, the scroller, four
    // sliders and the header), setting missingId before each lookup so the thrown message names
    // the first absent view. For example, with all four icons present but rv_color missing, the
    // message names rv_color.
    val binding: EditorSubMenuShadowBinding = run {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this)
        var missingId = R.id.ic_shadow_below
        val below = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_shadow_below)
        if (below != null) {
            missingId = R.id.ic_shadow_below_left
            val belowLeft = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_shadow_below_left)
            if (belowLeft != null) {
                missingId = R.id.ic_shadow_below_right
                val belowRight = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_shadow_below_right)
                if (belowRight != null) {
                    missingId = R.id.ic_shadow_right
                    val right = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_shadow_right)
                    if (right != null) {
                        missingId = R.id.rv_color
                        val rvColor = ViewBindings.findChildViewById<EpoxyRecyclerView>(this, R.id.rv_color)
                        if (rvColor != null) {
                            missingId = R.id.scroller
                            val scroller = ViewBindings.findChildViewById<NestedScrollView>(this, R.id.scroller)
                            if (scroller != null) {
                                missingId = R.id.slider_blur
                                val blurSlider = ViewBindings.findChildViewById<Slider>(this, R.id.slider_blur)
                                if (blurSlider != null) {
                                    missingId = R.id.slider_direction
                                    val directionSlider = ViewBindings.findChildViewById<MiddleSlider>(this, R.id.slider_direction)
                                    if (directionSlider != null) {
                                        missingId = R.id.slider_distance
                                        val distanceSlider = ViewBindings.findChildViewById<Slider>(this, R.id.slider_distance)
                                        if (distanceSlider != null) {
                                            missingId = R.id.slider_intensity
                                            val intensitySlider = ViewBindings.findChildViewById<Slider>(this, R.id.slider_intensity)
                                            if (intensitySlider != null) {
                                                missingId = R.id.view_top
                                                val viewTop = ViewBindings.findChildViewById<View>(this, R.id.view_top)
                                                if (viewTop != null) {
                                                    val header = SubMenuHeaderBinding.bind(viewTop)
                                                    return@run EditorSubMenuShadowBinding(
                                                        this, below, belowLeft, belowRight, right, rvColor,
                                                        scroller, blurSlider, directionSlider, distanceSlider,
                                                        intensitySlider, header
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    // Built lazily on first use in init; the factory result is cast, so any other type fails here
    // with a ClassCastException.
    private val colorEpoxyController by lazy {
        EditorProviderFactory(19).invoke() as ColorEpoxyController
    }
    // Readable from outside but set only by setItem; the done listener and callback throw
    // UninitializedPropertyAccessException if they run before it.
    lateinit var inputItem: EditorMenuItem
        private set
    var callback: ((EditorMenuItem, LayerShadow) -> Unit)? = null

    // Base for shadows assembled from the controls, and the source of the fallback color when
    // nothing is selected.
    private var defaultShadow: LayerShadow = LayerShadow.BelowRight
    var currentShadow: LayerShadow = LayerShadow.None

    init {
        binding.apply {
            header.title.text = context.getString(R.string.edit_layer_add_shadow_title)

            rvColor.setItemSpacingDp(8)
            rvColor.setController(colorEpoxyController)
            colorEpoxyController.setCallbacks {
                commitShadow()
            }

            // Each preset icon replaces every control value with that preset's fields and records
            // it, so any slider edits made before are discarded.
            below.click {
                applyShadow(LayerShadow.Below)
            }

            right.click {
                applyShadow(LayerShadow.Right)
            }

            belowRight.click {
                applyShadow(LayerShadow.BelowRight)
            }

            belowLeft.click {
                applyShadow(LayerShadow.BelowLeft)
            }

            // Zeroes three sliders, then shows and records LayerShadow.None; the direction slider
            // is reset only through bindControls.
            header.icon.click {
                intensitySlider.value = 0f
                blurSlider.value = 0f
                distanceSlider.value = 0f
                val none = LayerShadow.None
                bindControls(none)
                updateShadow(none)
            }

            // The plain sliders commit only on user drags; values written by bindControls arrive
            // with fromUser false and are ignored.
            intensitySlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) commitShadow()
            }

            blurSlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) commitShadow()
            }

            distanceSlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) commitShadow()
            }

            // MiddleSlider keeps its own listeners list, and the same fromUser check applies here.
            directionSlider.listeners.add { _, _, fromUser ->
                if (!fromUser) return@add
                commitShadow()
            }

            header.toggle.click {
                commitShadow()
            }
        }
    }

    fun setItem(menuItem: EditorMenuItem) {
        // The branch depends on f_2.I of the incoming shadow: the first path installs a default
        // shadow and may report it at once, while the second only displays the item's own shadow.
        if (f_2.I(menuItem.shadow)) {
            setDefaultItemIfInputNone(menuItem)
        } else {
            setItemNormal(menuItem)
        }
    }

    private fun setDefaultItemIfInputNone(menuItem: EditorMenuItem) {
        val shadow =
            if (menuItem is EditorMenuTextItem) {
                // Text items get the BelowRight preset with distance 10; other items get the
                // preset unchanged.
                LayerShadow.BelowRight.copy(distance = 10f)
            } else {
                LayerShadow.BelowRight
            }

        inputItem = menuItem.copy(shadow = shadow)
        // applyShadow receives the value just stored in inputItem, so the controls, currentShadow
        // and the item all agree.
        applyShadow(inputItem.shadow)
    }

    private fun setItemNormal(menuItem: EditorMenuItem) {
        inputItem = menuItem
        // Stored before binding so the next commit is compared against the item's own shadow;
        // merely showing the shadow fires no callback.
        currentShadow = menuItem.shadow
        bindControls(menuItem.shadow)
    }

    private fun applyShadow(shadow: LayerShadow) {
        bindControls(shadow)
        updateShadow(shadow)
    }

    private fun commitShadow() {
        // Every commit turns the header toggle on, including one started by a click on the toggle
        // itself.
        binding.header.toggle.isChecked = true

        val intensity = binding.intensitySlider.value.toInt()

        val blur = binding.blurSlider.value.toInt()

        // Color.parseColor throws IllegalArgumentException on a string it can't parse; with no
        // selection, the default shadow's color is used.
        val color = colorEpoxyController.selectedItem?.run {
            Color.parseColor(this)
        } ?: defaultShadow.color

        // Distance and direction stay Float here, while intensity and blur are truncated to Int;
        // for example, an intensity slider at 42.9 gives 42.
        val distance = binding.distanceSlider.value

        val direction = binding.directionSlider.value

        updateShadow(defaultShadow.copy(
            intensity = intensity, blur = blur, color = color, distance = distance, direction = direction
        ))
    }

    // Switching between two "none" shadows is not reported as a change
    private fun updateShadow(shadow: LayerShadow) {
        // Example: moving from preset Below to Right reports Right; if f_2.I holds for both the
        // old and the new shadow, nothing is reported, although currentShadow is still replaced.
        val shouldUpdate = !(f_2.I(currentShadow) && f_2.I(shadow))
        val hasChanges = currentShadow != shadow && shouldUpdate
        // Set before the callback, so a callback that reads currentShadow sees the new value.
        currentShadow = shadow
        if (hasChanges) callback?.invoke(inputItem, shadow)
    }

    private fun bindControls(shadow: LayerShadow) {
        binding.apply {
            header.toggle.isChecked = !f_2.I(shadow)
            // Only an icon whose preset id matches the shadow's id is marked selected; a shadow
            // whose id matches none of them leaves all four unselected.
            below.isSelected = shadow.id == LayerShadow.Below.id
            right.isSelected = shadow.id == LayerShadow.Right.id
            belowRight.isSelected = shadow.id == LayerShadow.BelowRight.id
            belowLeft.isSelected = shadow.id == LayerShadow.BelowLeft.id
            blurSlider.value = shadow.blur.toFloat().coerceIn(0f, 100f)
            intensitySlider.value = shadow.intensity.toFloat().coerceIn(0f, 100f)
            // Distance and direction are truncated to whole numbers before clamping: a distance of
            // 10.7 shows as 10, and a direction of -150.2 becomes -150 and then -100.
            distanceSlider.value = shadow.distance.toInt().toFloat().coerceIn(0f, 100f)
            directionSlider.value = shadow.direction.toInt().toFloat().coerceIn(-100f, 100f)
            // When f_2.I holds for the shadow, the earlier color selection stays in place.
            if (!f_2.I(shadow)) {
                colorEpoxyController.selectedItem = colorToHex(shadow.color)
            }
        }
    }

    fun setDoneClickListener(listener: (EditorMenuItem) -> Unit) {
        binding.header.doneText.click {
            // Delivers inputItem as setItem left it; committed shadows go out through callback and
            // are not merged into it.
            listener.invoke(inputItem)
        }
    }

    companion object {
        const val UNSET = 0
    }
}
