package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.view.View
import app.analytics.MultiCallback
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/**
 * The add-text dialog's short row of styles, the selected one marked, then a "See all" tile. A
 * picked style goes to the callbacks; "See all" to the see-all callback.
 */
open class AddTextController : EpoxyController() {
    private var items: List<TextItem> = emptyList()
    private var callbacks: ((TextItem) -> Unit)? = null
    private var seeAllCallback: (() -> Unit)? = null

    var selectedId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setItems(items: List<TextItem>) {
        this.items = items
        requestModelBuild()
    }

    fun setCallbacks(callbacks: (TextItem) -> Unit) {
        this.callbacks = callbacks
    }

    fun setSeeAllCallback(callback: () -> Unit) {
        seeAllCallback = callback
    }

    open val showSeeAll = true

    /** The styles' span; none here (each style's model takes a whole row). */
    open val spanSize: EpoxyModel.SpanSizeOverrideCallback? = null

    companion object {
        /** The "See all" tile's tap (ClickDispatcher kind 27). */
        @JvmStatic
        fun onClick(controller: AddTextController, view: View) {
            controller.seeAllCallback?.invoke()
        }

        /** A style's tap in the short row (ClickDispatcher kind 21). */
        fun onTextItemClick(controller: AddTextController, item: TextItem, view: View?) {
            controller.callbacks?.invoke(item)
        }
    }

    override fun buildModels() {
        items.forEach { item ->
            AddTextItemViewModel_().apply {
                id(item.id)
                onSetItem(item)
                onSetItemSelected(item.id == selectedId)
                onSetClickListener(ClickDispatcher(if (this@AddTextController is AddTextAllStyleController) 20 else 21, this@AddTextController, item))
            }.spanSizeOverride(spanSize).addTo(this)
        }
        if (showSeeAll && items.isNotEmpty()) {
            AddTextItemViewModel_().apply {
                id("see_all")
                onSetItem(TextItem(id = "see_all", text = IxveLioApplication.instance.getString(R.string.add_text_see_all), textSize = 14f))
                onSetClickListener(app.actions.ClickDispatcher(this@AddTextController, 27))
            }.addTo(this)
        }
    }
}

/** All the add-text styles, four a row; a picked one goes to the callbacks. */
class AddTextAllStyleController : AddTextController() {
    override val showSeeAll = false

    override val spanSize: EpoxyModel.SpanSizeOverrideCallback = MultiCallback(11)

    companion object {
        /** A style's tap in the full list (ClickDispatcher kind 20). */
        fun onTextStyleClick(controller: AddTextAllStyleController, item: TextItem, view: View?) {
            AddTextController.onTextItemClick(controller, item, view)
        }

        /** A style's span (MultiCallback kind 11): four a row. */
        @JvmStatic
        fun styleSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 4
    }
}
