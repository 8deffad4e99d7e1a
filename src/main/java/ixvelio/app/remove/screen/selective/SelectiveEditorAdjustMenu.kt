/*
 * Builds the adjustment panel for the selective editor, with a slider, compare, revert and
 * segment-visibility buttons, and two Epoxy lists for adjust items and segments. User input
 * becomes events sent to adjustListener; until setAdjustListener is called, those events are
 * dropped. adjustController's items and selectedItem hold the panel's state. getAdjustState reads
 * that state, and setAdjustState or resetAdjusts write it back and push the full item list to the
 * listener. updateSlider keeps the slider in step with the selected item.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import android.view.View
import app.actions.CompareTouchListener
import databinding.SelectiveEditorAdjustMenuBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import lookup.AdjustItem.findById
import lookup.AdjustItem.hasChanges
import segmentation.SegmentEntity

class SelectiveEditorAdjustMenu(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    val binding: SelectiveEditorAdjustMenuBinding
    var adjustListener: SelectiveAdjustListener? = null
        private set

    private val segmentController: SegmentEpoxyController
    val adjustController: SelectiveAdjustEpoxyController

    init {
        LayoutInflater.from(context).inflate(R.layout.selective_editor_adjust_menu, this)

        // The message names the missing view by its resource name.
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Views are resolved in layout order; the first missing one is reported
        val btnCompare = ViewBindings.findChildViewById<View>(this, R.id.btnCompare) as ImageButton?
            ?: throw missingViewError(R.id.btnCompare)
        val btnRevertSlider = ViewBindings.findChildViewById<View>(this, R.id.btnRevertSlider) as ImageButton?
            ?: throw missingViewError(R.id.btnRevertSlider)
        val btnViewSegment = ViewBindings.findChildViewById<View>(this, R.id.btnViewSegment) as ImageButton?
            ?: throw missingViewError(R.id.btnViewSegment)
        val emptyMessage = ViewBindings.findChildViewById<View>(this, R.id.empty_message) as TextView?
            ?: throw missingViewError(R.id.empty_message)
        val menu = ViewBindings.findChildViewById<View>(this, R.id.menu) as EpoxyRecyclerView?
            ?: throw missingViewError(R.id.menu)
        val menuLayout = ViewBindings.findChildViewById<View>(this, R.id.menu_layout) as FrameLayout?
            ?: throw missingViewError(R.id.menu_layout)
        val rvSegments = ViewBindings.findChildViewById<View>(this, R.id.rv_segments) as EpoxyRecyclerView?
            ?: throw missingViewError(R.id.rv_segments)
        val slider = ViewBindings.findChildViewById<View>(this, R.id.slider) as SnapSlider?
            ?: throw missingViewError(R.id.slider)
        val sliderLayout = ViewBindings.findChildViewById<View>(this, R.id.slider_layout) as ConstraintLayout?
            ?: throw missingViewError(R.id.slider_layout)

        binding = SelectiveEditorAdjustMenuBinding(
            this,
            btnCompare,
            btnRevertSlider,
            btnViewSegment,
            emptyMessage,
            menu,
            menuLayout,
            rvSegments,
            slider,
            sliderLayout,
        )

        adjustController = SelectiveAdjustEpoxyController(context)
        // Tapping an adjust item only selects it and syncs the slider; no event goes to the
        // listener.
        adjustController.callbacks = { item ->
            setItemSelected(item)
        }
        segmentController = SegmentEpoxyController()
        // Tapping a segment sends its id to the listener. The highlight changes only when
        // setSelectedSegmentEntity is called.
        segmentController.callbacks = { item ->
            adjustListener?.onEvent(selectSelectiveSegmentEntity(item.id))
        }

        rvSegments.setController(segmentController)
        rvSegments.setItemSpacingDp(8)

        menu.setController(adjustController)
        menu.setItemSpacingDp(8)

        // While the slider is being dragged the selective layers are hidden, and they are shown
        // again on release.
        slider.addOnSliderTouchListener(object : SnapSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(view: SnapSlider) {
                adjustListener?.onEvent(hideSelectiveLayers())
            }

            override fun onStopTrackingTouch(view: SnapSlider) {
                adjustListener?.onEvent(showSelectiveLayers())
            }
        })

        // Programmatic changes, such as the value set in updateSlider, arrive with fromUser false,
        // so they are not echoed back as adjust events.
        slider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) {
                return@addOnChangeListener
            }
            adjustListener?.onEvent(updateSelectiveAdjust(value))
        }

        btnCompare.setOnTouchListener(CompareTouchListener(this, 13))

        // Only asks the listener for the opposite of the list's current visibility. The list
        // changes once setSegmentListVisible is called.
        btnViewSegment.setOnClickListener {
            val visibility = rvSegments.isVisible
            adjustListener?.onEvent(updateSelectiveSegmentLayerVisibility(!visibility))
        }

        // Sends the selected item's default value as a normal adjust event; does nothing when no
        // item is selected.
        btnRevertSlider.setOnClickListener {
            val selectedItem = getSelectedItem()
            if (selectedItem != null) {
                adjustListener?.onEvent(updateSelectiveAdjust(selectedItem.defaultValue))
            }
        }
    }

    private fun setItemSelected(item: AdjustMenuItem) {
        adjustController.selectedItem = item
        updateSlider(item)
    }

    /**
     * With no selection the id is an empty string. associate keeps the last value for a repeated
     * id. For example, items A=20 and B=0 with A selected give AdjustState("A", {A=20, B=0}).
     */
    fun getAdjustState(): AdjustState {
        val selectedId = getSelectedItem()?.id.orEmpty()
        val adjustValues = adjustController.items.associate { it.id to it.value }

        return AdjustState(
            selectedAdjustId = selectedId,
            adjustValues = adjustValues
        )
    }

    fun getSelectedItem(): AdjustMenuItem? = adjustController.selectedItem

    /**
     * Values are reset in place on the shared items, then the whole list is pushed to the listener
     * and the selected item is re-applied.
     */
    fun resetAdjusts() {
        adjustController.items.forEach { it.value = it.defaultValue }
        adjustListener?.updateAdjustments(adjustController.items)
        getSelectedItem()?.let { selectedItem ->
            adjustListener?.applyAdjustment(selectedItem)
        }
    }

    /**
     * Null means reset. Otherwise each stored value is copied onto the item with the same id, and
     * ids with no match are skipped. If the stored selection exists it is selected, which also
     * updates the slider. If not, the models are rebuilt and the slider is refreshed for the
     * current selection. The revert button is enabled only when hasChanges reports a change.
     */
    fun setAdjustState(state: AdjustState?) {
        if (state == null) {
            resetAdjusts()
        } else {
            state.adjustValues.forEach { (id, value) ->
                findById(id, adjustController.items)?.value = value
            }
            findById(state.selectedAdjustId, adjustController.items)?.let { selectedItem ->
                setItemSelected(selectedItem)
            } ?: run {
                adjustController.requestModelBuild()
                getSelectedItem()?.let { updateSlider(it) }
            }
        }
        adjustListener?.updateAdjustments(adjustController.items)

        (binding.btnRevertSlider as ImageButton).isEnabled = hasChanges(adjustController.items)
    }

    fun setSegmentListVisible(isVisible: Boolean) {
        (binding.rvSegments as EpoxyRecyclerView).isVisible = isVisible
        (binding.btnViewSegment as ImageButton).setImageResource(
            if (isVisible) {
                R.drawable.eye_show_visible
            } else {
                R.drawable.eye_hidden
            }
        )
    }

    /**
     * The value is assigned while valueFrom is -100, and the item's own range is applied
     * afterwards. The origin is 0 for the "Range" item and the item's default for every other
     * item.
     */
    fun updateSlider(item: AdjustMenuItem) {
        val slider = binding.slider as SnapSlider
        slider.valueFrom = -100f
        slider.value = item.value
        if (item.id == "Range") {
            slider.originValue = 0f
        } else {
            slider.originValue = item.defaultValue
        }
        slider.valueFrom = item.valueFrom
        slider.valueTo = item.valueTo
    }

    fun setAdjustListener(listener: SelectiveAdjustListener?) {
        this.adjustListener = listener
    }

    /**
     * Selects the first item. An empty list leaves the previous selection in place.
     */
    fun setAdjusts(items: List<AdjustMenuItem>) {
        adjustController.items = items
        items.firstOrNull()?.let {
            setItemSelected(it)
        }
    }

    fun setAutoMode(isAutoMode: Boolean) {
        adjustController.isAutoMode = isAutoMode
    }

    fun setEmptyVisible(isVisible: Boolean) {
        (binding.emptyMessage as TextView).isVisible = isVisible
        (binding.menu as EpoxyRecyclerView).isVisible = !isVisible
        (binding.sliderLayout as ConstraintLayout).isVisible = !isVisible
    }

    /**
     * Visibility is set here only while the controller still has no items. So the first non-empty
     * list shows the segments, and later updates keep whatever the user toggled. If the first list
     * is empty, the next call sets visibility again.
     */
    fun setSegmentEntities(entities: List<SegmentEntity>) {
        if (segmentController.items.isEmpty()) {
            setSegmentListVisible(entities.isNotEmpty())
        }

        segmentController.items = entities
    }

    /**
     * Selection is matched by the entity's type; null clears it.
     */
    fun setSelectedSegmentEntity(entity: SegmentEntity?) {
        segmentController.selectedItemId = entity?.type
    }

    /** Hands the current adjustments to the listener. */
    fun notifyListener() {
        adjustListener?.updateAdjustments(adjustController.items)
    }
}
