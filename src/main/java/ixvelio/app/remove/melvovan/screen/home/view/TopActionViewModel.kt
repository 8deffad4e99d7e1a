/*
 * An Epoxy model that builds a TopActionView in code at full width and wrapped height (-1 and -2
 * are MATCH_PARENT and WRAP_CONTENT) and spans a whole grid row.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** Epoxy model of the home's TopActionView: both of its buttons report to [clickListener]. */
class TopActionViewModel : EpoxyModel<TopActionView>() {
    private var clickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): TopActionViewModel = apply { super.id(id) }

    fun clickListener(clickListener: View.OnClickListener?): TopActionViewModel = apply {
        onMutation()
        this.clickListener = clickListener
    }

    override fun buildView(parent: ViewGroup): View =
        TopActionView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: TopActionView) {
        view.clickListener = clickListener
        // Both buttons share the one listener, and its View argument tells which button was
        // tapped.
        view.binding.btnAddBg.setOnClickListener(clickListener)
        view.binding.btnStockLibrary.setOnClickListener(clickListener)
    }

    override fun unbind(view: TopActionView) {
        view.clickListener = null
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * Spanning every column (2 of 2 in a two-column grid, for example) keeps the bar alone on its
     * row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
