/*
 * Combines a horizontal Epoxy menu of adjustment items with one slider that edits the selected
 * item's value. Selecting an item, by a tap or through setAdjusts or setAdjustState, loads that
 * item's value, origin and range into the slider. Dragging the slider writes back into the
 * selected item and rebuilds the menu so its dot updates. The listener hears about drags and about
 * restored states. adjustState and setAdjustState convert the selection and values to and from a
 * plain snapshot.
 */
package ixvelio.app.remove.screen.editor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ViewEditorAdjustMenuBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import lookup.AdjustItem
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider

class AdjustMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewEditorAdjustMenuBinding

    private val controller: AdjustMenuEpoxyController

    private var adjustListener: AdjustmentCallbacks? = null

    val adjust: List<AdjustMenuItem>
        get() = controller.items

    val adjustState: AdjustState
        get() = AdjustState(
            selectedAdjustId = controller.selectedItem?.id.orEmpty(),
            adjustValues = controller.items.associate {
                it.id to it.value
            }
        )

    val selectedItem: AdjustMenuItem?
        get() = controller.selectedItem

    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_adjust_menu, this)
        // Every child view of the layout is required
        val menu = ViewBindings.findChildViewById<View>(this, R.id.menu) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu))
        // menu_layout is only checked to exist; it isn't kept in the binding.
        ViewBindings.findChildViewById<View>(this, R.id.menu_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_layout))
        val slider = ViewBindings.findChildViewById<View>(this, R.id.slider) as SnapSlider?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.slider))
        binding = ViewEditorAdjustMenuBinding(this, menu, slider)
        controller = AdjustMenuEpoxyController(context)
        // A tap in the menu selects the item, and this callback then points the slider at it.
        controller.callbacks = { item ->
            setItemSelected(item)
        }
        menu.setController(controller)
        menu.setItemSpacingDp(8)
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(view: Slider) = Unit

            // Runs once when the finger lifts and passes the selection, which can be null.
            override fun onStopTrackingTouch(view: Slider) {
                adjustListener?.onSwatchClicked(controller.selectedItem)
            }
        })
        slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                controller.selectedItem?.updateValue(value)
                // The rebuild refreshes the green dot of the item being dragged.
                controller.requestModelBuild()
                adjustListener?.onSwatchLongClicked(controller.selectedItem)
            }
        }
    }

    fun setAdjustListener(listener: AdjustmentCallbacks?) {
        adjustListener = listener
    }

    fun setAdjusts(items: List<AdjustMenuItem>) {
        controller.items = items
        // The first item is selected by default; an empty list leaves the current selection as it
        // was.
        items.firstOrNull()?.run(::setItemSelected)
    }

    fun setAdjustState(state: AdjustState?) {
        if (state == null) {
            // A null state resets every item to its default and selects the first item.
            controller.items.forEach { item ->
                item.updateValue(item.defaultValue)
            }
            controller.items.firstOrNull()?.run(::setItemSelected)
        } else {
            state.adjustValues.forEach { (id, value) ->
                AdjustItem.findById(id, controller.items)?.updateValue(value)
            }
            // An empty or unknown selectedAdjustId, e.g. from a snapshot taken with nothing
            // selected, keeps the current selection.
            AdjustItem.findById(state.selectedAdjustId, controller.items)?.let {
                setItemSelected(it)
            } ?: run {
                // No selection change triggered a rebuild here, so one is requested to show the
                // restored values.
                controller.requestModelBuild()
                controller.selectedItem?.let { configureSlider(it) }
            }
        }
        // Runs in both branches, after values and selection are applied.
        adjustListener?.onItemsSubmitted(controller.items)
    }

    private fun setItemSelected(item: AdjustMenuItem) {
        controller.selectedItem = item
        configureSlider(item)
    }

    fun configureSlider(item: AdjustMenuItem) {
        // The slider's value is set before the item's own range, with the lower bound first reset
        // to -100.
        binding.slider.valueFrom = -100f
        binding.slider.value = item.value
        val slider = binding.slider
        slider.originValue = item.defaultValue
        slider.valueFrom = item.valueFrom
        binding.slider.valueTo = item.valueTo
    }
}
