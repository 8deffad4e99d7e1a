/*
 * Hosts a horizontal filter list with a category TabLayout above it and keeps the two in step.
 * setFilterTabs fills both once. After that, scrolling the list moves the selected tab to the
 * category of the middle visible entry, and setSelectedFilter marks an entry and smooth-scrolls to
 * it. scrollListenerEnabled is the shared switch that stops that programmatic scroll from driving
 * the tabs. Filter clicks from the controller's callback are applied here under the same premium
 * check and are then passed on to callbacks.
 */
package ixvelio.app.remove.screen.editor.filter.lut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.actions.ClickDispatcher
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import app.watermark2.AppUtils
import util.ViewUtils
import handlers.TabSelectionHandler
import fv.LutSelectListener
import lutmenu.EditorPreviewFilterMenuViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem

class LutFilterMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val epoxyController = LutFilterMenuEpoxyController()
    var allItems: List<LUTItem> = listOf()
    var categories: List<String> = listOf()

    var scrollListenerEnabled = true
    var tabSelectionEnabled = true

    val binding: EditorPreviewFilterMenuViewBinding

    var callbacks: LutSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_filter_menu_view, this)
        val categoryTab = ViewBindings.findChildViewById<View>(this, R.id.category_tab) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.category_tab))
        val noneButton = ViewBindings.findChildViewById<View>(this, R.id.none_button) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.none_button))
        val noneButtonDivider = ViewBindings.findChildViewById<View>(this, R.id.none_button_divider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.none_button_divider))
        val rvFilter = ViewBindings.findChildViewById<View>(this, R.id.rv_filter) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rv_filter))
        binding = EditorPreviewFilterMenuViewBinding(this, categoryTab, noneButton, noneButtonDivider, rvFilter)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // No filter selected means no LUT is applied.
        noneButton.setOnClickListener(ClickDispatcher(this, 8))

        // The controller has already set selectedItem under the same premium check.
        // setSelectedFilter repeats that step and also updates the none button and the scroll
        // position. onLutSelected is called for locked filters too.
        epoxyController.callback = { filter: LUTItem, _: Int ->
            if (!filter.premium || AppUtils.isPremiumUser()) {
                setSelectedFilter(filter)
            }
            callbacks?.onLutSelected(filter)
        }

        rvFilter.layoutManager = layoutManager
        rvFilter.setController(epoxyController)
    }

    private fun setSelectedCategory(category: String) {
        // The position in the distinct category list built by setFilterTabs matches the tab order,
        // because the tabs were added in that same order.
        val index = categories.indexOf(category)
        val tabs = binding.categoryTab as TabLayout
        tabs.selectTab(tabs.getTabAt(index), true)
        tabs.setScrollPosition(index, 0f, true, true)
    }

    fun setFilterTabs(filterTabs: List<LUTItem>) {
        // Runs only once per view: a call is ignored once allItems holds data, and an empty list
        // leaves the menu untouched.
        if (filterTabs.isEmpty() || allItems.isNotEmpty())
            return

        val tabLayout = binding.categoryTab as TabLayout
        tabLayout.removeCallbacks { }
        val recycler = binding.rvFilter as EpoxyRecyclerView
        recycler.clearOnScrollListeners()
        allItems = filterTabs
        // distinct keeps first-appearance order, so items with categories A, A, B, A give the tabs
        // A and B.
        categories = filterTabs.map { it.category }.distinct()

        tabLayout.removeAllTabs()
        categories.forEach { tab ->
            val newTab = tabLayout.newTab()
            newTab.setText(tab)
            tabLayout.addTab(newTab)
        }
        tabLayout.selectTab(tabLayout.getTabAt(0), true)
        epoxyController.items = filterTabs

        tabLayout.addOnTabSelectedListener(TabSelectionHandler(this, 2))

        // handle scroll
        recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            if (scrollListenerEnabled) {
                val lm = recycler.layoutManager as LinearLayoutManager
                val firstVisibleItem =
                    lm.findFirstVisibleItemPosition()
                val lastVisibleItem =
                    lm.findLastVisibleItemPosition()
                // For example, with positions 3 to 8 visible, pos is 5. Using pos as an index into
                // allItems relies on the controller building exactly one model per item.
                val pos = (firstVisibleItem + lastVisibleItem) / 2
                val item = allItems[pos]
                // The flag is false only while setSelectedCategory runs, which marks that tab
                // change as scroll-driven.
                tabSelectionEnabled = false
                setSelectedCategory(item.category)
                tabSelectionEnabled = true
            }
        }
    }

    fun setSelectedFilter(filter: LUTItem?) {
        epoxyController.selectedItem = filter
        (binding.noneButton as LinearLayout).isSelected = filter == null
        allItems.indexOf(filter).takeIf { it >= 0 }?.let {
            // Turned off before scrolling so that the smooth scroll below does not move the tab
            // through every category it passes. A null filter, or one not in allItems, leaves the
            // flag as it was.
            scrollListenerEnabled = false
            with(binding.rvFilter as EpoxyRecyclerView) {
                if (!ViewUtils.isPositionVisible(this, it)) {
                    // The tab follows the scroll again once the list has settled on the target.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                recyclerView.removeOnScrollListener(this)
                                scrollListenerEnabled = true
                            }
                        }
                    })
                    val smoothScroller = object : LinearSmoothScroller(context) {
                        // SNAP_TO_START lines the target up with the start edge of the list
                        // instead of only bringing it into view.
                        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
                    }
                    smoothScroller.targetPosition = it
                    layoutManager?.startSmoothScroll(smoothScroller)
                } else {
                    // A visible target means no scroll runs, so no idle event would arrive to turn
                    // the listener back on.
                    scrollListenerEnabled = true
                }
            }
        }
    }
}
