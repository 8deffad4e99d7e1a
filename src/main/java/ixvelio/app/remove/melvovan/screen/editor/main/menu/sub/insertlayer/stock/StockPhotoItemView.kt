/*
 * Defines a ConstraintLayout row that inflates stock_photo_item_view into itself and builds a
 * binding over its image and title children. StockPhotoItemViewModel writes item and clickListener
 * here in bind and reads them back in handlePostBind, so item must be set before it is read.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import app.settings.StockPhotoItemViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

class StockPhotoItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  /**
   * The layout is inflated with this view as parent, so findViewById searches the children just
   * added. A missing id throws with its resource name rather than producing a binding with a null
   * view.
   */
  val binding: StockPhotoItemViewBinding = LayoutInflater
    .from(context).inflate(R.layout.stock_photo_item_view, this).let {
      StockPhotoItemViewBinding(
        findViewById<ShapeableImageView>(R.id.image)
          ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image)),
        this,
        findViewById<TextView>(R.id.tv_title)
          ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_title))
      )
    }

  lateinit var item: StockPhotoItem

  var clickListener: View.OnClickListener? = null
}
