/*
 * Describes a layer row for the layers list. The controller chains id, title, image and
 * clickListener and then adds the model. At bind time the listener goes into the view's field
 * first, and handlePostBind then calls the view's bind, which shows the title and image and sets
 * that stored listener on the row. equals and hashCode let Epoxy's diff skip rows that have not
 * changed.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model of a layer row (an image or text layer), written as Epoxy's generator writes them: title required (checked in
 * addTo), image and clickListener optional.
 */
class LayerItemModel : EpoxyModel<LayerItemView>(), GeneratedModel<LayerItemView> {
    @JvmField
    var title: String? = null

    @JvmField
    var image: Bitmap? = null

    /**
     * Compared only as null or not null, so the fresh lambda the controller makes on each build
     * does not mark the row as changed.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    // Bit 0: title
    private val assignedAttributes = BitSet(1)

    /**
     * Throws if title() was never called on this model.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: LayerItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: LayerItemView) {
        view.clickListener = clickListener
    }

    override fun handlePostBind(view: LayerItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // title!! holds because addTo refused a model without a title; this call also sets the
        // listener that bind stored on the view.
        view.bind(title!!, image)
    }

    /**
     * Clears the stored listener; the row keeps the click handler set by its last bind until the
     * next bind replaces it.
     */
    override fun unbind(view: LayerItemView) {
        view.clickListener = null
    }

    override fun buildView(parent: ViewGroup): View {
        val view = LayerItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Narrows the return type so the chain can go on to title(); the controller passes the layer
     * id as the Long.
     */
    override fun id(id: Long): LayerItemModel {
        super.id(id)
        return this
    }

    fun title(title: String): LayerItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.title = title
        return this
    }

    fun image(image: Bitmap?): LayerItemModel {
        onMutation()
        this.image = image
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): LayerItemModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    /**
     * For example, two models with the same title and the same Bitmap but different non-null
     * listeners are equal, so Epoxy does not rebind the row.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LayerItemModel) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (image != other.image) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return 31 * result + (if (clickListener != null) 1 else 0)
    }

    override fun toString(): String = "LayerItemModel{title=" + title + ", image=" + image + "}" + super.toString()
}
