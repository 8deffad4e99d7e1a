/*
 * A panel with three tabs (brush, lasso, restore), a slider, and plus/minus button pairs for brush
 * and lasso. The selected tab and the isSelected flags on the plus buttons together decide which
 * ManualTool notifyBrushTypeChanged reports through onBrushTypeChanged. The slider touches, slider
 * changes, button clicks and tab selection are handled by listener objects, each built with this
 * view and an integer. Owners observe the panel through three nullable lambdas, which are invoked
 * only once assigned.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.actions.AdjustListener
import app.brush.ManualTool
import app.editor.EditorSliderListener
import app.editor.SliderChangeListener
import app.fenraro.AdjustItemModelPlaceholder
import databinding.ManualToolsViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R

class ManualToolsView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    private val viewBinding: ManualToolsViewBinding
    /**
     * touchEnd lets an owner tell a final size apart from the updates sent while dragging.
     */
    var onBrushSizeChanged: ((size: Float, touchEnd: Boolean) -> Unit)? = null
    var onBrushTypeChanged: ((tool: ManualTool) -> Unit)? = null
    var onTabChanged: ((position: Int) -> Unit)? = null

    companion object {
        /**
         * Position 0 is the brush tab, because it is the first title in the list built in init.
         */
        private const val DEFAULT_TAB = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.manual_tools_view, this)
        val brushGroup: Group = requireChildView(R.id.brush_group)
        val brushMinus: ImageView = requireChildView(R.id.brush_minus)
        val brushPlus: ImageView = requireChildView(R.id.brush_plus)
        val lassoGroup: Group = requireChildView(R.id.lasso_group)
        val lassoMinus: ImageView = requireChildView(R.id.lasso_minus)
        val lassoPlus: ImageView = requireChildView(R.id.lasso_plus)
        val slider: Slider = requireChildView(R.id.slider)
        val tabLayout: EditorTabLayout = requireChildView(R.id.tab_layout)
        // The binding is the only way later methods reach these children. It is built after every
        // lookup succeeds.
        viewBinding = ManualToolsViewBinding(
            this,
            brushGroup,
            brushMinus,
            brushPlus,
            lassoGroup,
            lassoMinus,
            lassoPlus,
            slider,
            tabLayout
        )
        slider.addOnSliderTouchListener(EditorSliderListener(this@ManualToolsView, 3))
        slider.addOnChangeListener(SliderChangeListener(this@ManualToolsView, 5))
        brushPlus.setOnClickListener(AdjustItemModelPlaceholder(this@ManualToolsView, 0))
        brushMinus.setOnClickListener(AdjustItemModelPlaceholder(this@ManualToolsView, 1))
        // The plus buttons start selected, so before any tap the brush tab reports BRUSH_PLUS and
        // the lasso tab reports LASSO_PLUS.
        brushPlus.isSelected = true
        lassoPlus.setOnClickListener(AdjustItemModelPlaceholder(this@ManualToolsView, 2))
        lassoMinus.setOnClickListener(AdjustItemModelPlaceholder(this@ManualToolsView, 3))
        lassoPlus.isSelected = true
        // The order of this list sets positions 0, 1 and 2, which notifyBrushTypeChanged maps to
        // brush, lasso and restore.
        val tabs = listOf(
            resources.getString(R.string.editor_mode_brush),
            resources.getString(R.string.brush_type_lasso),
            resources.getString(R.string.home_subtitle_restore)
        )
        // This must come before setTabs, because EditorTabLayout reads the text size only when it
        // creates each tab view.
        tabLayout.textSizeSp = 12f
        tabLayout.setTabs(tabs)
        tabLayout.onTabSelectedCallback = AdjustListener(this@ManualToolsView, 17)
        // The initial value is set after the slider's listeners are attached.
        slider.value = 70f
        // The safe call means that if no tab exists, nothing is selected and no error is raised.
        tabLayout.getTabAt(DEFAULT_TAB)?.select()
    }

    /**
     * Any position other than 0 or 1 reports RESTORE, including -1 when no tab is selected. For
     * example, tab 1 with lassoPlus not selected reports LASSO_MINUS.
     */
    fun notifyBrushTypeChanged() {
        val selectedTab = (viewBinding.tabLayout as EditorTabLayout).selectedTabPosition
        when (selectedTab) {
            0 -> onBrushTypeChanged?.invoke(getSelectedBrushType())
            1 -> onBrushTypeChanged?.invoke(getSelectedLassoType())
            else -> onBrushTypeChanged?.invoke(ManualTool.RESTORE)
        }
    }

    /**
     * This reads the selection flag that init sets and the click listeners can change. It does not
     * hold a separate state field.
     */
    private fun getSelectedLassoType(): ManualTool {
        return if ((viewBinding.lassoPlus as ImageView).isSelected)
            ManualTool.LASSO_PLUS
        else
            ManualTool.LASSO_MINUS
    }

    private fun getSelectedBrushType(): ManualTool {
        return if ((viewBinding.brushPlus as ImageView).isSelected)
            ManualTool.BRUSH_PLUS
        else
            ManualTool.BRUSH_MINUS
    }
}

/** Finds a required child view, failing with its resource name when the layout lacks it. */
private inline fun <reified T : View> View.requireChildView(id: Int): T {
    // A found view of the wrong type throws ClassCastException, not this NullPointerException.
    return findViewById<View>(id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
