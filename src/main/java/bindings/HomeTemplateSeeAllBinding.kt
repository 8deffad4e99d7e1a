package bindings

import android.view.View

/** R.layout.home_template_see_all, whose views nothing reads: its root. */
class HomeTemplateSeeAllBinding(val root: View) {
    companion object {
        fun bind(root: View) = HomeTemplateSeeAllBinding(root)
    }
}
