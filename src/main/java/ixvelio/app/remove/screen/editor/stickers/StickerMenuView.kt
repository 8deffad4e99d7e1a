/*
 * Shows sticker tabs in a horizontal Epoxy list above a ViewPager2 with one page per tab, and
 * keeps a list of recently picked stickers. bindTabs runs once to fill the tab controller and the
 * pager adapter, and to seed the recent list from the DEFAULT tab. After that, onPageSelected
 * keeps the selected tab in step with a swiped page. A sticker click goes to
 * onStickerItemClickListener, which updates the recent list and page when the pick comes from
 * another tab, then loads the sticker with Glide for the listener.
 */
package ixvelio.app.remove.screen.editor.stickers

import android.content.Context
import app.editor.ActionInvoker
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.doOnNextLayout
import androidx.viewbinding.ViewBindings
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.Glide
import app.watermark2.AppUtils
import app.settings.TemplateMenuLoadingBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.stickers.pager.RecentSticker
import ixvelio.app.remove.screen.editor.stickers.pager.StickerBitmapTarget
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.editor.stickers.pager.StickerPagerAdapter
import stickerdata.StickerTabGroup
import kotlin.math.min

class StickerMenuView(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0) {

    var listener: StickerListener? = null

    val binding: TemplateMenuLoadingBinding
    lateinit var adapter: StickerPagerAdapter
    /**
     * Preferred starting tab, clamped in bindTabs to the last valid index.
     */
    var tabIndex = 1
    val maxRecentItems = 20
    val recentItems = arrayListOf<RecentSticker>()

    var tabData: StickerTabGroup? = null

    private val tabs: List<StickerItem>
        get() = tabData?.tabs ?: emptyList()

    private val currentTab: StickerItem?
        get() = tabEpoxyController.selectedItem

    val tabControllerLazy = lazy {
        StickerTabEpoxyController().apply {
            callbacks = { item, index -> ActionInvoker(this@StickerMenuView, 12)(item, index) }
        }
    }

    /**
     * Created on first access, which is the setController call in init.
     */
    private val tabEpoxyController: StickerTabEpoxyController by tabControllerLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_stickers_menu, this)
        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.divider))
        val tabRecyclerView = ViewBindings.findChildViewById<View>(this, R.id.rv_tab) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rv_tab))
        val pager = ViewBindings.findChildViewById<View>(this, R.id.sticker_viewpager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sticker_viewpager))
        binding = TemplateMenuLoadingBinding(this, divider, tabRecyclerView, pager)
        tabRecyclerView.apply {
            setController(tabEpoxyController)
            setItemSpacingDp(8)
        }

        // A swiped page selects its tab.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a page that has no matching tab instead of throwing.
                tabs.getOrNull(position)?.let { tabEpoxyController.selectedItem = it }
            }
        })
    }

    fun bindTabs(tabGroup: StickerTabGroup) {
        // Only the first tab group is used, and later calls return at once.
        if (tabData != null) return
        tabData = tabGroup
        // For example, with a single tab min(1, 0) gives 0, so the first tab is shown.
        tabIndex = min(tabIndex, tabs.size - 1)
        tabEpoxyController.items = tabs
        tabEpoxyController.selectedItem = tabs[tabIndex]
        // The cast needs the view to be built with a FragmentActivity context, and any other
        // context throws ClassCastException here.
        adapter = StickerPagerAdapter(context as FragmentActivity, tabs) { item ->
            onStickerItemClickListener(item)
        }
        (binding.pager as ViewPager2).adapter = adapter
        // If the view is already laid out, the pager jumps to tabIndex now. Otherwise it jumps
        // after the next layout pass, once.
        if (isLaidOut && !isLayoutRequested) {
            (binding.pager as ViewPager2).currentItem = tabIndex
        } else {
            doOnNextLayout {
                (binding.pager as ViewPager2).currentItem = tabIndex
            }
        }

        tabs.firstOrNull { it == StickerTabDefaults.DEFAULT }?.let {
            @Suppress("UNCHECKED_CAST")
            recentItems.addAll(it.stickers as List<RecentSticker>)
        }
    }

    private fun onStickerItemClickListener(item: RecentSticker) {
        // Only picks made outside the recent tab update the recent list
        if (!AppUtils.isTrue(currentTab?.equals(StickerTabDefaults.DEFAULT))) {
            // Removing first keeps each sticker in the list once, so a repeat pick moves it to the
            // front.
            recentItems.remove(item)
            // For example, with 20 entries and a new sticker nothing is trimmed, and the insert
            // makes 21. From then on each new pick drops the last entry first, so the count stays
            // at 21.
            if (recentItems.size > maxRecentItems) {
                // limit max item in recent stickers
                recentItems.remove(recentItems.last())
            }

            // Add recent sticker to the top of the List
            recentItems.add(0, item)

            val recentPage = adapter.recentPage
            // The page and its controller both receive the same recentItems instance.
            recentPage.items = recentItems
            (recentPage.controllerLazy.value as StickerItemEpoxyController).items = recentItems
        }
        val stickerListener = listener
        if (stickerListener != null) {
            // Load the sticker as a bitmap for the editor; the listener gets it once loaded.
            val onBitmapReady = { bitmap: Bitmap -> stickerListener.onStickerSelected(bitmap) }
            Glide.with(this).asBitmap().load(item.url).into(StickerBitmapTarget(onBitmapReady))
        }
    }

    fun setStickerListener(listener: StickerListener) {
        this.listener = listener
    }
}
