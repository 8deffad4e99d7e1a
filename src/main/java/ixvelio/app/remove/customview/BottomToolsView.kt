/*
 * Shows one fixed-width tab for every ToolsMode entry, with each tab inflated to show that entry's
 * title, its icon and an optional label. Tabs are added in enum declaration order, so a tab's
 * index always equals its ToolsMode ordinal. Both the initial selection and selectTool rely on
 * that match. The TypeAttributes tab listener is registered only after the initial tab is
 * selected, so it never sees that first selection.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.editor.TypeAttributes
import app.fenraro.ToolSelectedListener
import app.fenraro.ToolsMode
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R

class BottomToolsView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    var onToolSelectedListener: ToolSelectedListener? = null
    /**
     * Its ordinal picks the tab selected during construction. selectTool does not write back to
     * it.
     */
    var selectedTool = ToolsMode.BRUSH

    init {
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_FILL
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator)
        setTabRippleColor(null)
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue_100))
        for (tool in ToolsMode.entries) {
            val item = newTab()
            // The view is inflated with no parent and is not attached here. The tab hosts it once
            // it is set as the tab's customView.
            val itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.bottom_item_tool_view, null, false)
            val icon: ImageView = itemView.requireChildView(R.id.icon)
            val label: ImageView = itemView.requireChildView(R.id.label)
            val title: TextView = itemView.requireChildView(R.id.title)
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = itemView as ConstraintLayout
            title.setText(tool.title)
            icon.setImageResource(tool.iconRes)
            label.visibility = if (tool.labelVisible) View.VISIBLE else View.GONE
            item.customView = root
            addTab(item)
        }
        // This must stay before the listener is added, or the default selection would reach
        // TypeAttributes as a real user choice.
        getTabAt(selectedTool.ordinal)?.select()
        addOnTabSelectedListener(
            TypeAttributes(
                this@BottomToolsView,
                5
            )
        )
    }

    /**
     * This relies on tab index matching ordinal. Selecting a tab notifies every tab-selected
     * listener, including TypeAttributes.
     */
    fun selectTool(tool: ToolsMode) {
        getTabAt(tool.ordinal)?.select()
    }

}

/** Finds a required child view, failing with its resource name when the layout lacks it. */
private inline fun <reified T : View> View.requireChildView(id: Int): T {
    // The "as T?" cast throws ClassCastException, not the NullPointerException below, when the
    // view exists but has a different type.
    return ViewBindings.findChildViewById<View>(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
