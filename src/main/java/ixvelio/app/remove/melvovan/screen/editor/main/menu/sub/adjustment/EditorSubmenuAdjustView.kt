/*
 * Provides the adjust submenu for one layer: an Epoxy list of adjustment tools, a snap slider for
 * the selected tool, and a top bar with back, toggle and done. `setItem` has to run before any
 * interaction, because most handlers read the lateinit `originMenuItem`. User drags on the slider
 * write into the selected FilterItem and refresh the layer's preview view directly. Slider touches
 * and the toggle send the full tool state to `AdjustListener.applyAdjusts`.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import ad.bridge.SubmenuTopBarBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import app.remove.controller.LayerEditorAdjustListener
import ix.EditorMenuItem
import kg.SubmenuAdjustBinding
import extensions.onClick
import px.FilterPreviewView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

class EditorSubmenuAdjustView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    private val binding: SubmenuAdjustBinding
    private val controller = AdjustMenuEpoxyController(context)
    private lateinit var originMenuItem: EditorMenuItem
    private var adjustListener: AdjustListener? = null
    /**
     * Holds the values saved when the toggle is switched off, so that switching it back on
     * restores them.
     */
    private var savedAdjusts: List<LayerAdjust>? = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_adjust, this)

        val title = context.getString(R.string.editor_tool_adjust)

        // Each required view that is missing throws with its resource name. The scroller is only
        // checked to exist.
        val menu = findViewById<EpoxyRecyclerView>(R.id.menu) ?: throw missingView(R.id.menu)
        findViewById<NestedScrollView>(R.id.scroller) ?: throw missingView(R.id.scroller)
        val slider = findViewById<SnapSlider>(R.id.slider) ?: throw missingView(R.id.slider)
        val viewTop = findViewById<View>(R.id.view_top) ?: throw missingView(R.id.view_top)
        val topBar = SubmenuTopBarBinding.bind(viewTop)

        binding = SubmenuAdjustBinding(this, menu, slider, topBar)

        binding.topBar.tvTitle.text = title
        controller.callbacks = {
            updateSliderFor(it)
        }
        menu.setController(controller)
        menu.setItemSpacingDp(8)

        slider.touchListeners.add {
            notifyAdjustsChanged()
        }
        slider.changeListeners.add { _, value, fromUser ->
            if (fromUser) run {
                controller.selectedItem?.update(value)
                adjustListener?.let { listener ->
                    val menuItem = originMenuItem
                    val newAdjusts = getCurrentAdjustState()
                    // Assumes the listener is a LayerEditorAdjustListener whose owner is a
                    // LayerEditorActivity. Any other type throws ClassCastException.
                    val previewView =
                        ((listener as LayerEditorAdjustListener).owner as LayerEditorActivity).getPreviewView()
                    // Update the layer preview with the new adjustments
                    val layerView = previewView.layerContainerView.findViewById<View>(menuItem.layerId)
                    // The layer is found by `layerId`, and only a FilterPreviewView gets the live
                    // filter.
                    if (layerView is FilterPreviewView) {
                        layerView.setFilter(newAdjusts)
                    }
                }
            }
        }

        // Back reloads the tools from the menu item's stored adjusts and re-sends them, which
        // drops unsaved edits.
        topBar.ivBack.onClick {
            setItem(originMenuItem)
            adjustListener?.applyAdjusts(originMenuItem, originMenuItem.adjusts)

        }
        topBar.toggle.onClick {
            // When checked, the saved values go back into the tools and are sent. When unchecked,
            // the current values are saved and an empty list is applied, so the tools keep their
            // values.
            if (topBar.toggle.isChecked) {
                topBar.toggle.isChecked = true
                val savedAdjusts = this.savedAdjusts
                setAdjusts(savedAdjusts)
                notifyAdjustsChanged()
            } else {
                savedAdjusts = getCurrentAdjustState()
                adjustListener?.applyAdjusts(originMenuItem, emptyList())
            }
        }
    }

    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun notifyAdjustsChanged() {
        adjustListener?.applyAdjusts(originMenuItem, getCurrentAdjustState())
    }

    fun setDoneClickListener(callback: (EditorMenuItem) -> Unit) {

        // Done passes the menu item as it was given to `setItem`, not the current tool values.
        binding.topBar.tvDone.onClick {
            callback(originMenuItem)
        }
    }

    private fun getCurrentAdjustState(): List<LayerAdjust> {
        // Produces one LayerAdjust per tool, in list order, including tools still at their
        // defaults.
        return controller.items.map { LayerAdjust(it.id, it.value) }
    }

    private fun setAdjusts(adjusts: List<LayerAdjust>?) {
        val tools = controller.items
        // A null list does nothing, and adjusts whose id matches no tool are skipped.
        adjusts?.forEach { adjust ->
            tools.find { tool -> tool.id == adjust.id }?.update(adjust.value)
        }
    }

    private fun setItemSelected(item: FilterItem) {
        controller.selectedItem = item
        updateSliderFor(item)
    }

    fun updateSliderFor(it: FilterItem) {
        with(binding.slider) {
            valueFrom = -100F
            // The value is truncated and then clamped. For example, 12.7 becomes 12, and 80 on a
            // -50..50 range becomes 50.
            val currentValue = it.value.toInt().toFloat()
            val min = it.minValue
            val max = it.maxValue
            val expectedValue = currentValue.coerceIn(min, max)
            value = expectedValue
            stepSize = it.snapToStep
            valueFrom = min
            valueTo = max
        }
    }

    fun setAdjustListener(listener: AdjustListener?) {
        adjustListener = listener
    }

    /**
     * Every tool is reset to its default before the item's adjusts are applied, so values never
     * carry over from a previous layer.
     */
    fun setItem(menuItem: EditorMenuItem) {
        originMenuItem = menuItem
        binding.topBar.toggle.isChecked = true
        controller.items.forEach {
            it.update(it.defaultValue)
        }
        // `first()` throws if the tool list is empty. Selecting again after `setAdjusts` moves the
        // slider to the restored value.
        setItemSelected(controller.items.first())
        val adjusts = menuItem.adjusts
        setAdjusts(adjusts.takeIf { it.isNotEmpty() })
        setItemSelected(controller.items.first())
    }
}
