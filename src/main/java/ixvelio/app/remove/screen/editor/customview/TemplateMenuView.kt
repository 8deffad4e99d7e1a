/*
 * Template picker strip for the editor. It has a category TabLayout over one horizontal Epoxy list
 * that holds every category's templates end to end, plus revert and more buttons and a loading
 * view. setTemplateCategories rebuilds the tabs and items and records in tabStartPositions where
 * each category begins in the list. After that, scrolling selects the tab that covers the first
 * fully visible item, unless a tab was just tapped. Item taps reach menuCallbacks as a template
 * and position pair. setSelectedTemplate marks the chosen item and, in a posted task, scrolls it
 * into view when it is off screen.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import app.listeners.CallbackDispatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewbinding.ViewBindings
import app.editor.TypeAttributes
import util.ViewUtils
import kotlin.math.max
import menus.AddTextMenuBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

class TemplateMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: AddTextMenuBinding
    val templateController: TemplateEpoxyController
    val templateLayoutManager: LinearLayoutManager
    private val tabScroller: LinearSmoothScroller
    /**
     * Last list position handled by updateSelectedTab; it starts at 0, so a first call with
     * position 0 does nothing.
     */
    private var scrollPosition: Int = DEFAULT_VALUE
    private var tabOffset = 0
    /**
     * Index of the tab last selected by scrolling, kept so the same tab is not selected again.
     */
    private var selectedTabIndex: Int = DEFAULT_VALUE
    /**
     * Maps a tab index to the list index of that category's first template.
     */
    val tabStartPositions = HashMap<Int, Int>()
    var menuCallbacks: TemplateMenuCallbacks? = null
    /**
     * Set by a tab click; while true, scrolling leaves the tab selection alone, and it is cleared
     * once the first item is fully visible.
     */
    var userSelectedCategory = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_template_menu_view, this)

        val categoryTab = ViewBindings.findChildViewById<View>(this, R.id.category_tab) as TabLayout?
            ?: throw missingView(R.id.category_tab)
        val loading = ViewBindings.findChildViewById<View>(this, R.id.loading) as TemplateMenuLoadingView?
            ?: throw missingView(R.id.loading)
        val moreButton = ViewBindings.findChildViewById<View>(this, R.id.more_button) as LinearLayout?
            ?: throw missingView(R.id.more_button)
        val moreButtonDivider = ViewBindings.findChildViewById<View>(this, R.id.more_button_divider) as View?
            ?: throw missingView(R.id.more_button_divider)
        val revertButton = ViewBindings.findChildViewById<View>(this, R.id.revert_button) as AppCompatTextView?
            ?: throw missingView(R.id.revert_button)
        val revertButtonDivider = ViewBindings.findChildViewById<View>(this, R.id.revert_button_divider) as View?
            ?: throw missingView(R.id.revert_button_divider)
        val templateList = ViewBindings.findChildViewById<View>(this, R.id.rv_template) as EpoxyRecyclerView?
            ?: throw missingView(R.id.rv_template)
        // The binding is assembled by hand from the views found above.
        val menuBinding = AddTextMenuBinding()
        menuBinding.categoryTab = categoryTab
        menuBinding.loading = loading
        menuBinding.moreButton = moreButton
        menuBinding.moreButtonDivider = moreButtonDivider
        menuBinding.revertButton = revertButton
        menuBinding.revertButtonDivider = revertButtonDivider
        menuBinding.templateList = templateList
        binding = menuBinding

        templateController = TemplateEpoxyController()
        templateLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabScroller = LinearSmoothScroller(context)

        revertButton.setOnClickListener(TemplateMenuClickListener(this, 1))
        moreButton.setOnClickListener(TemplateMenuClickListener(this, 2))
        // Retry requests from the loading view are forwarded to a CallbackDispatcher built with
        // this view.
        loading.setCallbacks { CallbackDispatcher(this, 13).onAction() }

        // menuCallbacks is read when the tap happens, so callbacks set after construction still
        // receive it.
        templateController.callback = { item, position -> menuCallbacks?.onTemplateSelected(Pair(item, position)) }
        templateList.layoutManager = templateLayoutManager
        templateList.setItemSpacingDp(6)
        templateList.setController(templateController)
    }

    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // Selects the tab of the category that contains the given list position
    private fun updateSelectedTab(position: Int) {
        // Repeated calls for the same position return early.
        if (position == scrollPosition) {
            return
        }
        scrollPosition = position
        val binding = binding
        val categoryTab = binding.categoryTab as TabLayout
        val tabCount = categoryTab.tabCount
        var newSelectedTabIndex2 = 0
        var index = 0
        // The loop finds the first tab whose start lies past the position and picks the tab before
        // it, or the last tab if none does. Example: with starts {0:0, 1:5, 2:12}, position 7
        // stops at tab 2 (12 > 7) and selects tab 1, while position 15 selects tab 2.
        while (true) {
            if (index >= tabCount) {
                newSelectedTabIndex2 = categoryTab.tabCount - 1
                break
            }
            val firstRowPosition = tabStartPositions[index]
            if (firstRowPosition != null && firstRowPosition > scrollPosition) {
                // max keeps the index at 0, for example for position -1 when no item is fully
                // visible.
                newSelectedTabIndex2 = max(0, index - 1)
                break
            } else {
                index++
            }
        }
        if (selectedTabIndex == newSelectedTabIndex2) {
            return
        }
        selectedTabIndex = newSelectedTabIndex2
        // getTabAt returns null for an index out of range, such as -1 when there are no tabs, so
        // nothing is selected then.
        categoryTab.getTabAt(selectedTabIndex)?.select()
    }

    fun setCallbacks(callbacks: TemplateMenuCallbacks?) {
        menuCallbacks = callbacks
    }

    fun setRevertButtonEnabled(isEnabled: Boolean) {
        (binding.revertButton as AppCompatTextView).isEnabled = isEnabled
    }

    fun setSelectedTemplate(template: Template?) {
        val newId = template?.id
        // The previous selection's id is read before it is replaced, to decide whether to scroll.
        val id = (templateController.selectedItem as TemplateItem?)?.template?.id
        val sameTemplate = newId == id
        val templateController = templateController
        // The stored item has no category, because scrollToSelectedTemplate matches by template id
        // only.
        templateController.selectedItem = template?.let { TemplateItem(categoryId = null, categoryName = "", template = it) }
        // Selecting the same template again, or null again, does not scroll.
        if (!sameTemplate) {
            (binding.templateList as EpoxyRecyclerView).post { scrollToSelectedTemplate() }
        }
    }

    fun setTemplateCategories(categories: List<MelvoVanHomeTemplateCategory>) {
        val categoryTab = binding.categoryTab as TabLayout
        val templateList = binding.templateList as EpoxyRecyclerView
        // Old listeners are removed first, so repeated calls do not stack scroll or tab listeners.
        categoryTab.clearOnTabSelectedListeners()
        templateList.clearOnScrollListeners()
        categoryTab.removeAllTabs()

        for (titleName in categories.map { it.name }) {
            val tab = categoryTab.newTab()
            tab.text = titleName
            // A tab tap sets userSelectedCategory, so later scroll events leave the tapped tab
            // selected until the list returns to its start.
            tab.view.setOnClickListener(TemplateMenuClickListener(this, 0))
            categoryTab.addTab(tab)
        }

        val templateItems = ArrayList<TemplateItem>()
        for ((index, category) in categories.withIndex()) {
            // Example: categories with 5, 7 and 3 items start at 0, 5 and 12. A category with null
            // items adds nothing and shares its start with the next one.
            tabStartPositions[index] = templateItems.size
            templateItems.addAll(category.items.orEmpty().map { template ->
                TemplateItem(
                    categoryId = category.id,
                    categoryName = category.section.orEmpty(),
                    template = template
                )
            })
        }
        templateController.items = templateItems

        templateList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The flag is read before it may be cleared below, so the scroll that reaches item
                // 0 still skips the tab update.
                val userSelectedCategory = userSelectedCategory
                val firstCompletelyVisibleItemPosition = templateLayoutManager.findFirstCompletelyVisibleItemPosition()
                // Reaching position 0 ends a tab-driven scroll.
                if (firstCompletelyVisibleItemPosition == DEFAULT_VALUE) {
                    this@TemplateMenuView.userSelectedCategory = false
                }
                if (!userSelectedCategory) {
                    updateSelectedTab(firstCompletelyVisibleItemPosition)
                }
            }
        })

        categoryTab.addOnTabSelectedListener(TypeAttributes(this, 8))
        (binding.templateList as EpoxyRecyclerView).post { scrollToSelectedTemplate() }
    }

    /** Scrolls the list to the selected template when it is off screen (100 px from the start). */
    private fun scrollToSelectedTemplate() {
        // runCatching swallows any exception from the lookup or the scroll. Because it is inline,
        // the return inside leaves the whole function when nothing is selected.
        runCatching {
            val selected = templateController.selectedItem ?: return
            // This is -1 when the selected template is not among the current items, and then
            // nothing scrolls.
            val selectedIndex = templateController.items.indexOfFirst { it.template.id == selected.template.id }
            val templateList = binding.templateList
            if (selectedIndex != -1 && !ViewUtils.isPositionVisible(templateList, selectedIndex)) {
                templateLayoutManager.scrollToPositionWithOffset(selectedIndex, 100)
            }
        }
    }
}
