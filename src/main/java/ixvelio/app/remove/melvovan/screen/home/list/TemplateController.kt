package ixvelio.app.remove.melvovan.screen.home.list

import app.analytics.MultiCallback
import com.airbnb.epoxy.EpoxyController

/**
 * The template grid: every category's templates in one list. Binding the last one asks for more
 * through the load-more callback.
 */
class TemplateController : EpoxyController() {
    var items: List<TemplateItem> = emptyList()
        private set

    private var callback: ((TemplateItem) -> Unit)? = null
    private var loadMoreCallback: (() -> Any?)? = null

    fun setItems(items: List<TemplateItem>) {
        this.items = items
        requestModelBuild()
    }

    /** Called with the tapped template. */
    fun setCallback(callback: (TemplateItem) -> Unit) {
        this.callback = callback
    }

    /** Called when the end of the list is shown. */
    fun setLoadMoreCallback(callback: () -> Any?) {
        loadMoreCallback = callback
    }

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            TemplateListItemViewModel_()
                .id(item.categoryId + "/" + item.template.id)
                .item(item.template)
                .clickListener { callback?.invoke(item) }
                .spanSizeOverride(MultiCallback(15))
                .addTo(this)
        }
    }

    companion object {
        /** A template's span (MultiCallback kind 15 and the kinds it doesn't name): two a row. */
        @JvmStatic
        fun itemSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 2
    }

    override fun onModelBound(
        holder: com.airbnb.epoxy.EpoxyViewHolder,
        boundModel: com.airbnb.epoxy.EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>?
    ) {
        if (position == items.size - 1) loadMoreCallback?.invoke()
    }
}
