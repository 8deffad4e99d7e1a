package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.home_template_title_view: a home section's title, its badge and its see-all arrow. */
class HomeTemplateTitleViewBinding(
    val root: View,
    val title: TextView,
    val tvBadge: ImageView,
    val ivMore: ImageView,
) {
    companion object {
        fun bind(root: View) = HomeTemplateTitleViewBinding(
            root, root.requireViewById(R.id.title), root.requireViewById(R.id.tv_badge), root.requireViewById(R.id.iv_more),
        )
    }
}
