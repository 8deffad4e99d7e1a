/*
 * Builds a collection tile by inflating its layout into itself and wrapping the image and title
 * children in a binding. `StockCollectionItemViewModel` assigns `item` and `clickListener` in
 * `bind`. It then reads them back in `handlePostBind` to fill the children and attach the
 * listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import app.settings.TemplateMenuLoadingBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionItemView : ConstraintLayout {

    var clickListener: View.OnClickListener? = null
    /**
     * This field is lateinit, so reading it before the model's `bind` assigns it throws.
     */
    lateinit var item: StockCollectionItem
    val binding: TemplateMenuLoadingBinding

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.stock_collection_item_view, this)
        // Tracks the view id reported when a required child view is missing.
        var missingId = R.id.image
        val iv = ViewBindings.findChildViewById<View>(this, R.id.image) as ShapeableImageView?
        var tv: TextView? = null
        if (iv != null) {
            missingId = R.id.tv_title
            tv = ViewBindings.findChildViewById<View>(this, R.id.tv_title) as TextView?
        }
        // `missingId` moves on only after a view is found, so the message names the first absent
        // child. For example, if the image is present but the title is missing, it names
        // `tv_title`.
        if (iv == null || tv == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding = TemplateMenuLoadingBinding(iv, this, tv)
    }

}
