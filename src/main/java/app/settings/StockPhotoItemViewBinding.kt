package app.settings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** View binding of stock_photo_item_view (a merge layout inflated into its view). */
class StockPhotoItemViewBinding(
    val image: ShapeableImageView,
    private val rootView: ConstraintLayout,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
