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
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import adjustutils.findById
import adjustutils.hasChanges
import segmentation.SegmentEntity

/**
 * Menu with the adjustment list, segment list and slider. User actions are turned into events for
 * adjustListener, and they are dropped while no listener is set.
 */
class SelectiveEditorAdjustMenu(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val binding: com.google.android.material.datepicker.c_2
    private var adjustListener: SelectiveEditorObserver? = null

    private val segmentController: SegmentEpoxyController
    private val adjustController: SelectiveAdjustEpoxyController

    init {
        LayoutInflater.from(context).inflate(R.layout.selective_editor_adjust_menu, this)

        // Builds the error for a required view that is absent from the inflated layout, naming its
        // resource.
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Views are resolved in layout order; the first missing one is reported
        val btnCompare = com.android.billingclient.api.q_2.k(R.id.btnCompare, this) as ImageButton?
            ?: throw missingViewError(R.id.btnCompare)
        val btnRevertSlider = com.android.billingclient.api.q_2.k(R.id.btnRevertSlider, this) as ImageButton?
            ?: throw missingViewError(R.id.btnRevertSlider)
        val btnViewSegment = com.android.billingclient.api.q_2.k(R.id.btnViewSegment, this) as ImageButton?
            ?: throw missingViewError(R.id.btnViewSegment)
        val emptyMessage = com.android.billingclient.api.q_2.k(R.id.empty_message, this) as TextView?
            ?: throw missingViewError(R.id.empty_message)
        val menu = com.android.billingclient.api.q_2.k(R.id.menu, this) as EpoxyRecyclerView?
            ?: throw missingViewError(R.id.menu)
        val menuLayout = com.android.billingclient.api.q_2.k(R.id.menu_layout, this) as FrameLayout?
            ?: throw missingViewError(R.id.menu_layout)
        val rvSegments = com.android.billingclient.api.q_2.k(R.id.rv_segments, this) as EpoxyRecyclerView?
            ?: throw missingViewError(R.id.rv_segments)
        val slider = com.android.billingclient.api.q_2.k(R.id.slider, this) as SnapSlider?
            ?: throw missingViewError(R.id.slider)
        val sliderLayout = com.android.billingclient.api.q_2.k(R.id.slider_layout, this) as ConstraintLayout?
            ?: throw missingViewError(R.id.slider_layout)

        binding = com.google.android.material.datepicker.c_2(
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
        adjustController.setCallbacks { item ->
            setItemSelected(item)
        }
        segmentController = SegmentEpoxyController()
        segmentController.setCallbacks { item ->
            adjustListener?.onEvent(selectSelectiveSegmentEntity(item.id))
        }

        rvSegments.setController(segmentController)
        rvSegments.setItemSpacingDp(8)

        menu.setController(adjustController)
        menu.setItemSpacingDp(8)

        // Selective layers are hidden while the slider is dragged and shown again on release.
        slider.addOnSliderTouchListener(object : SnapSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(view: SnapSlider) {
                adjustListener?.onEvent(hideSelectiveLayers())
            }

            override fun onStopTrackingTouch(view: SnapSlider) {
                adjustListener?.onEvent(showSelectiveLayers())
            }
        })

        // Only user drags are forwarded, so values set by updateSlider do not come back as adjust
        // events.
        slider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) {
                return@addOnChangeListener
            }
            adjustListener?.onEvent(updateSelectiveAdjust(value))
        }

        // Holding the button shows the original image, and releasing or cancelling restores the
        // updated one. Returning true consumes ACTION_DOWN, so ACTION_UP and ACTION_CANCEL still
        // reach this listener.
        btnCompare.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> adjustListener?.onEvent(showOriginalSelectiveImage())
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    adjustListener?.onEvent(showUpdatedSelectiveImage())
            }
            true
        }

        // Requests the opposite of the segment list's current visibility.
        btnViewSegment.setOnClickListener {
            val visibility = rvSegments.isVisible
            adjustListener?.onEvent(updateSelectiveSegmentLayerVisibility(!visibility))
        }

        // Sends the selected item's default value. Nothing happens when no item is selected.
        btnRevertSlider.setOnClickListener {
            val selectedItem = getSelectedItem()
            if (selectedItem != null) {
                adjustListener?.onEvent(updateSelectiveAdjust(selectedItem.defaultValue))
            }
        }
    }

    private fun setItemSelected(item: AdjustMenuItem) {
        adjustController.setSelectedItem(item)
        updateSlider(item)
    }

    fun getAdjustState(): AdjustState {
        // The selected id is an empty string when no item is selected. If two items share an id,
        // associate keeps the last value.
        val selectedId = getSelectedItem()?.id.orEmpty()
        val adjustValues = adjustController.getItems().associate { it.id to it.value }

        return AdjustState(
            selectedAdjustId = selectedId,
            adjustValues = adjustValues
        )
    }

    fun getSelectedItem(): AdjustMenuItem? = adjustController.getSelectedItem()

    /**
     * Item values are reset in place, then all items are applied, then the selected item is pushed
     * separately.
     */
    fun resetAdjusts() {
        adjustController.getItems().forEach { it.value = it.defaultValue }
        adjustListener?.applyAdjustments(adjustController.getItems())
        getSelectedItem()?.let { selectedItem ->
            adjustListener?.updateAdjustment(selectedItem)
        }
    }

    /**
     * A null state resets everything. Ids not found among the items are ignored, and an unknown
     * selected id leaves the current selection unchanged.
     */
    fun setAdjustState(state: AdjustState?) {
        if (state == null) {
            resetAdjusts()
        } else {
            state.adjustValues.forEach { (id, value) ->
                findById(id, adjustController.getItems())?.value = value
            }
            findById(state.selectedAdjustId, adjustController.getItems())?.let { selectedItem ->
                setItemSelected(selectedItem)
            }
        }
        adjustListener?.applyAdjustments(adjustController.getItems())

        (binding.a as ImageButton).isEnabled = hasChanges(adjustController.getItems())
    }

    fun setSegmentListVisible(isVisible: Boolean) {
        (binding.f as EpoxyRecyclerView).isVisible = isVisible
        (binding.b as ImageButton).setImageResource(
            if (isVisible) {
                R.drawable.eye_show_visible
            } else {
                R.drawable.eye_hidden
            }
        )
    }

    /**
     * The lower bound is set to -100 before the value is assigned, and the item's own range is
     * applied afterwards. The "Range" item uses 0 as its slider origin, and every other item uses
     * its default value.
     */
    private fun updateSlider(item: AdjustMenuItem) {
        val slider = binding.g as SnapSlider
        slider.valueFrom = -100f
        slider.value = item.value
        if (item.id == "Range") {
            slider.originValue = 0f
        } else {
            slider.originValue = item.defaultValue
        }
        slider.valueFrom = item.minValue
        slider.valueTo = item.maxValue
    }

    fun setAdjustListener(listener: SelectiveEditorObserver?) {
        this.adjustListener = listener
    }

    /**
     * The first item becomes selected. An empty list leaves the selection as it was.
     */
    fun setAdjusts(items: List<AdjustMenuItem>) {
        adjustController.setItems(items)
        items.firstOrNull()?.let {
            setItemSelected(it)
        }
    }

    fun setAutoMode(isAutoMode: Boolean) {
        adjustController.setAutoMode(isAutoMode)
    }

    /**
     * The empty message replaces both the adjustment list and the slider area.
     */
    fun setEmptyVisible(isVisible: Boolean) {
        (binding.c as TextView).isVisible = isVisible
        (binding.d as EpoxyRecyclerView).isVisible = !isVisible
        (binding.h as ConstraintLayout).isVisible = !isVisible
    }

    /**
     * Visibility is set only on the first load into an empty list. Later updates keep whatever
     * visibility the user chose with the eye button.
     */
    fun setSegmentEntities(entities: List<SegmentEntity>) {
        if (segmentController.getItems().isEmpty()) {
            setSegmentListVisible(entities.isNotEmpty())
        }

        segmentController.setItems(entities)
    }

    fun setSelectedSegmentEntity(entity: SegmentEntity?) {
        segmentController.setSelectedItemId(entity?.id)
    }
}
