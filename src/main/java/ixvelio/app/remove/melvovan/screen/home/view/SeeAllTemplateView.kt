/*
 * A vertically stacked, centred container that inflates the see-all template layout into itself
 * and exposes the binding for callers to fill in.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import bindings.HomeTemplateSeeAllBinding
import ixvelio.app.remove.R

class SeeAllTemplateView : LinearLayout {

    val binding: HomeTemplateSeeAllBinding

    var clickListener: View.OnClickListener? = null

    constructor(context: Context) : super(context, null)

    init {
        inflate(context, R.layout.home_template_see_all, this)
        // Binding has to follow inflate, because it looks up the children that inflate has just
        // attached to this view.
        binding = HomeTemplateSeeAllBinding.bind(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }


}
