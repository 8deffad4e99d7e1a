package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.c1_2
import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.l0_2
import com.airbnb.epoxy.v_2
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import java.util.BitSet

class StockPhotoItemViewModel : d0_2<StockPhotoItemView>(), l0_2<StockPhotoItemView> {

  var item: StockPhotoItem? = null

  // Bit 0 marks that the item has been assigned
  val assignedAttributes = BitSet(2)

  var clickListener: c1_2? = null

  /**
   * Reads item and clickListener from the view, not from this model, so both must already be set
   * on it.
   */
  override fun a(position: Int, itemView: StockPhotoItemView) {
    u(position, "The model was changed during the bind call.")
    val binding = itemView.binding
    (binding.title as TextView).text = itemView.item.user?.name ?: ""
    val imageView = binding.image as ShapeableImageView
    val imageUrl = itemView.item.previewUrl
    val imageLoader = l9.a_2.a(imageView.context)
    val request = w9.i_2(imageView.context)
    request.c = imageUrl
    request.g(imageView)
    request.e(R.drawable.ic_image_place_holder)
    request.d(R.drawable.ic_image_place_holder)
    imageLoader.b(request.a())

    itemView.setOnClickListener(itemView.clickListener)
  }

  override fun b(position: Int, itemView: StockPhotoItemView) {
    u(position, "The model was changed between being added to the controller and being bound.")
  }

  /**
   * An item is required; this check runs only after addInternal and d have been called.
   */
  override fun c(controller: v_2) {
    controller.addInternal(this)
    d(controller)
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setItem")
    }
  }

  override fun e(itemView: StockPhotoItemView) {
    itemView.clickListener = clickListener
    // Throws if item is still null.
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
    // Listeners compare by presence only, so replacing one non-null listener with another counts
    // as equal.
    return (clickListener == null) == (other.clickListener == null)
  }

  // Rebinds only the properties that differ from the previously bound model
  override fun f(itemView: StockPhotoItemView, previousModel: d0_2<*>) {
    if (previousModel !is StockPhotoItemViewModel) {
      itemView.clickListener = clickListener
      itemView.item = item!!
    } else {
      // Same presence-only rule as equals: swapping one non-null listener for another is not
      // pushed to the view.
      if ((clickListener == null) != (previousModel.clickListener == null)) {
        itemView.clickListener = clickListener
      }
      if (item != previousModel.item) {
        itemView.item = item!!
      }
    }
  }

  override fun h(parent: ViewGroup): View {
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
    val result = super.hashCode() * 28629151
    // Mirrors equals, so the listener adds just 1 or 0; the arithmetic wraps on Int overflow.
    return (result + (item?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
  }

  /**
   * Always throws, since the view is built in code by h.
   */
  override fun i(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun j(spanCount: Int): Int {
    return spanCount
  }

  override fun k(): Int {
    return 0
  }

  override fun l(id: Long): d0_2<StockPhotoItemView> {
    super.l(id)
    return this
  }

  /**
   * Only the listener is cleared; the view keeps its last item.
   */
  override fun t(itemView: StockPhotoItemView) {
    itemView.clickListener = null
  }

  override fun toString(): String {
    return "StockPhotoItemViewModel_{item_StockPhotoItem=" + item + ", clickListener_OnClickListener=" + clickListener + "}" +
      super.toString()
  }
}
