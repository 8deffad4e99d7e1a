package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.billingclient.api.q_2
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class CollageLayoutItemView(context: Context) : FrameLayout(context, null) {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var template: Template

    var itemSelected: Boolean = false

    var clickListener: OnClickListener? = null

    var direction: RatioDirection = RatioDirection.SQUARE

    private val selectedLayoutView: View
    private val premiumIcon: ImageView
    private val layoutImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.collage_layout_item_view, this)

        // Every required child view has to be present in the inflated layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // No cast here, so any View type at this ID is accepted.
        selectedLayoutView = q_2.k(R.id.collage_selected_layout, this) ?: missingView(R.id.collage_selected_layout)
        premiumIcon = q_2.k(R.id.ic_premium, this) as ImageView? ?: missingView(R.id.ic_premium)
        layoutImage = q_2.k(R.id.img_layout, this) as ImageView? ?: missingView(R.id.img_layout)
    }

}
