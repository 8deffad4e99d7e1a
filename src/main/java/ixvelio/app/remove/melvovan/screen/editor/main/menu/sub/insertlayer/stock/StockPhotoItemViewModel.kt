/*
 * Defines an Epoxy model that builds a StockPhotoItemView in code and shows one StockPhotoItem in
 * it. Chained setters supply the required item and an optional listener. bind copies both onto the
 * view, and handlePostBind fills the title and image.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import java.util.BitSet

class StockPhotoItemViewModel : EpoxyModel<StockPhotoItemView>(), GeneratedModel<StockPhotoItemView> {

  var item: StockPhotoItem? = null

  // Bit 0 marks that the item has been assigned
  val assignedAttributes = BitSet(2)

  var clickListener: WrappedEpoxyModelClickListener<StockPhotoItemViewModel, StockPhotoItemView>? = null

  fun item(item: StockPhotoItem): StockPhotoItemViewModel {
    // onMutation runs before the field changes, so Epoxy can reject edits to a model already added
    // to a controller.
    assignedAttributes.set(0)
    onMutation()
    this.item = item
    return this
  }

  fun clickListener(
    listener: OnModelClickListener<StockPhotoItemViewModel, StockPhotoItemView>
  ): StockPhotoItemViewModel {
    onMutation()
    // The wrapper lets the click callback receive this model and its view.
    clickListener = WrappedEpoxyModelClickListener(listener)
    return this
  }

  override fun handlePostBind(itemView: StockPhotoItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Reads the item that bind stored on the view just before. A null user shows as an empty
    // title.
    val binding = itemView.binding
    (binding.title as TextView).text = itemView.item.user ?: ""
    val imageView = binding.image as ShapeableImageView
    val imageUrl = itemView.item.previewUrl
    // Coil shows the placeholder while loading and the same drawable if the load fails.
    imageView.load(imageUrl) {
      placeholder(R.drawable.ic_image_place_holder)
      error(R.drawable.ic_image_place_holder)
    }

    itemView.setOnClickListener(itemView.clickListener)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, itemView: StockPhotoItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // A model added without item(...) fails here, which also guards the item!! reads in bind.
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setItem")
    }
  }

  override fun bind(itemView: StockPhotoItemView) {
    itemView.clickListener = clickListener
    itemView.item = item!!
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is StockPhotoItemViewModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (item != other.item) {
      return false
    }
    // Listeners compare only by presence. Two models with different non-null listeners are equal,
    // while one with a listener and one without are not.
    return (clickListener == null) == (other.clickListener == null)
  }

  // Rebinds only the properties that differ from the previously bound model
  override fun bind(itemView: StockPhotoItemView, previousModel: EpoxyModel<*>) {
    // A previous model of another type offers no baseline, so both fields are written.
    if (previousModel !is StockPhotoItemViewModel) {
      itemView.clickListener = clickListener
      itemView.item = item!!
    } else {
      if ((clickListener == null) != (previousModel.clickListener == null)) {
        itemView.clickListener = clickListener
      }
      if (item != previousModel.item) {
        itemView.item = item!!
      }
    }
  }

  override fun buildView(parent: ViewGroup): View {
    return StockPhotoItemView(
      parent.context, null
    ).apply {
      layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT
      )
    }
  }

  override fun hashCode(): Int {
    // Combines the parent hash, the item hash (0 when null) and 1 or 0 for listener presence, the
    // same fields equals checks.
    val result = super.hashCode() * 28629151
    return (result + (item?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
  }

  /**
   * Always throws, since the view is built in code by buildView.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Always fills the row. In a 3-column grid, each item takes all 3 columns.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): StockPhotoItemViewModel {
    super.id(id)
    return this
  }

  override fun unbind(itemView: StockPhotoItemView) {
    // Drops the stored listener so a recycled view does not keep this model's callback.
    itemView.clickListener = null
  }

  override fun toString(): String {
    return "StockPhotoItemViewModel_{item_StockPhotoItem=" + item + ", clickListener_OnClickListener=" + clickListener + "}" +
      super.toString()
  }
}
