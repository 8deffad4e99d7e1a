/*
 * Builds tabs whose custom views are bold TextViews colored by a selection-aware color list and
 * sized from textSizeSp. setTabs and setTabsWithIcons append one tab per entry and give each tab
 * view a TabTouchListener that carries the entry's list index. The two methods differ only in the
 * icon and in the last TabTouchListener argument. Tab selection changes go to the TypeAttributes
 * listener added at construction.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import app.editor.TypeAttributes
import app.fenraro.SplashInitTask
import app.fenraro.TabTouchListener
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R

class EditorTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    var onTabSelectedCallback: SplashInitTask? = null

    /**
     * This is read only when a tab view is created. Set it before setTabs, as ManualToolsView does
     * with 12f, because tabs that already exist keep their old size.
     */
    var textSizeSp: Float = 14f

    init {
        setSelectedTabIndicator(R.drawable.editor_tab_indicator)
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_BOTTOM)
        addOnTabSelectedListener(
            TypeAttributes(
                this@EditorTabLayout,
                6
            )
        )
    }

    fun createTabView(
        title: String,
        @DrawableRes icon: Int?
    ): TextView {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.main_editor_custom_tab_layout, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast fails.
        val view = rootView as TextView
        view.text = title
        // A color state list lets the text color follow the tab's selected state without extra
        // code.
        view.setTextColor(view.resources.getColorStateList(R.color.tab_selected_color, null))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        // Passing the current typeface keeps the font family and only adds bold.
        view.setTypeface(view.typeface, Typeface.BOLD)
        // Zero is treated like null. setTabs passes 0, so its tabs show text only.
        if (icon != null && icon != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // Clearing the tint lets the icon draw in its own colors instead of the text colors.
            TextViewCompat.setCompoundDrawableTintList(view, null)
        }
        return view
    }

    /**
     * This appends without clearing. Calling it twice duplicates the tabs, and i counts from 0
     * within this list, not from the tab's absolute position.
     */
    fun setTabs(titles: List<String>) {
        titles.forEachIndexed { i, title ->
            addTab(newTab().apply {
                customView = createTabView(title, 0)
                // The tab's own view receives the touch listener, so touches are seen before the
                // tab handles selection.
                view.setOnTouchListener(TabTouchListener(
                    this@EditorTabLayout,
                    i,
                    1
                ))
            })
        }
    }

    /**
     * Each Pair holds a title and a drawable resource. An icon value of 0 gives a text-only tab.
     */
    fun setTabsWithIcons(tabs: List<Pair<String, Int>>) {
        tabs.forEachIndexed { i, (title, icon) ->
            addTab(newTab().apply {
                customView = createTabView(title, icon)
                view.setOnTouchListener(TabTouchListener(
                    this@EditorTabLayout,
                    i,
                    0
                ))
            })
        }
    }
}
