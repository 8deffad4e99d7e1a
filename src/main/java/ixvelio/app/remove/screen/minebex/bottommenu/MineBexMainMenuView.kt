/*
 * Builds a vertical panel whose upper part stacks the four menus in one FrameLayout and whose
 * lower part is a row of four equal-width tabs. A tab's click calls showMenu with its index, which
 * leaves only the matching menu visible and colours that tab. The menu list and the tab list are
 * matched by position, so their orders must agree. The menus are public so the owner can give them
 * listeners and data.
 */
package ixvelio.app.remove.screen.minebex.bottommenu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView

/**
 * The collage's main menu: the layout (ratio and template), background, filter and adjust menus
 * over a tab row that shows one of them.
 */
class MineBexMainMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val layoutMenu = LayoutMenuView(context, null)
    val backgroundMenu = BackgroundMenuView(context, null)
    val filterMenu = LutFilterMenuView(context, null)
    val adjustMenu = AdjustMenuView(context)

    /**
     * Index i here is tab i below; reordering one list without the other makes a tab open the
     * wrong menu.
     */
    private val menus = listOf<View>(layoutMenu, backgroundMenu, filterMenu, adjustMenu)
    private val tabs: List<TextView>

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val content = FrameLayout(context)
        menus.forEach { content.addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val tabRow = LinearLayout(context)
        // tabs is assigned here, before showMenu(0) at the end of init reads it.
        tabs = listOf(
            R.string.collage_tab_layout to R.drawable.ic_collage_layout,
            R.string.collage_tab_background to R.drawable.ic_collage_background,
            R.string.collage_tab_filter to R.drawable.ic_collage_filter,
            R.string.collage_tab_adjust to R.drawable.ic_adjustment_brightness_32,
        ).mapIndexed { index, (title, icon) ->
            TextView(context).apply {
                setText(title)
                textSize = 11f
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, icon), null, null)
                // index is captured per tab, so the first tab calls showMenu(0) and the fourth
                // showMenu(3).
                setOnClickListener { showMenu(index) }
                // Width 0 with weight 1 gives each of the four tabs a quarter of the row.
                tabRow.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        addView(tabRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        showMenu(0)
    }

    /** Shows the menu of tab [index] and marks its tab. */
    fun showMenu(index: Int) {
        // GONE rather than INVISIBLE, so hidden menus take no height and the wrap-content
        // FrameLayout sizes to the shown one; an index outside 0..3 hides every menu and colours
        // no tab.
        menus.forEachIndexed { i, menu -> menu.visibility = if (i == index) View.VISIBLE else View.GONE }
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(context, if (i == index) R.color.blue_500 else R.color.ink_500))
        }
    }
}
