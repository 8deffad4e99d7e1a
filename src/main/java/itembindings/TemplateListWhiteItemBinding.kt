package itembindings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of template_list_white_item_view (a merge layout inflated into its view). */
class TemplateListWhiteItemBinding(
    private val rootView: ConstraintLayout,
    val container: FrameLayout,
    val title: TextView,
    val viewThumbnail: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
