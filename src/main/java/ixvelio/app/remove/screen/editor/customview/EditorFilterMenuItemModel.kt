/*
 * Holds a filter cell's props until Epoxy binds a view. The setters record them, bind copies them
 * onto EditorFilterMenuItemView and asks it to render, and equals and hashCode let Epoxy's diffing
 * tell whether a cell must be bound again.
 */
package ixvelio.app.remove.screen.editor.customview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.screen.editor.filter.FilterItem

/**
 * Epoxy model of EditorFilterMenuItemView, written in the shape of the one Epoxy's annotation
 * processor generates (there is no processor in this build): it sets the cell's props and renders it.
 */
class EditorFilterMenuItemModel : EpoxyModel<EditorFilterMenuItemView>() {
    private var item: FilterItem? = null
    private var uri: Uri? = null
    private var itemSelected = false
    private var shouldShowSetting = false
    private var clickListener: View.OnClickListener? = null

    /**
     * Each setter calls onMutation first, which lets Epoxy catch a model changed after it was
     * added to a controller, and returns the model so the props chain.
     */
    fun item(item: FilterItem) = apply { onMutation(); this.item = item }

    fun uri(uri: Uri?) = apply { onMutation(); this.uri = uri }

    fun itemSelected(selected: Boolean) = apply { onMutation(); itemSelected = selected }

    fun shouldShowSetting(show: Boolean) = apply { onMutation(); shouldShowSetting = show }

    /**
     * The wrapper hands the model, its view and its position to listener on a click, not only the
     * clicked view.
     */
    fun clickListener(listener: OnModelClickListener<EditorFilterMenuItemModel, EditorFilterMenuItemView>) =
        apply { onMutation(); clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = EditorFilterMenuItemView(parent.context, null)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: EditorFilterMenuItemView) {
        super.bind(view)
        // item must be set before binding, or the !! throws.
        view.item = item!!
        view.uri = uri
        view.itemSelected = itemSelected
        view.shouldShowSetting = shouldShowSetting
        view.clickListener = clickListener
        view.render()
    }

    /**
     * The click listener is left out, so models that differ only in their listener count as equal
     * and the cell is not bound again for it.
     */
    override fun equals(other: Any?): Boolean = other is EditorFilterMenuItemModel && super.equals(other) &&
        item == other.item && uri == other.uri && itemSelected == other.itemSelected && shouldShowSetting == other.shouldShowSetting

    override fun hashCode(): Int = ((super.hashCode() * 31 + item.hashCode()) * 31 + uri.hashCode()) * 31 + itemSelected.hashCode() * 2 + shouldShowSetting.hashCode()
}
