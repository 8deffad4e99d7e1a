/*
 * A title row that inflates its own layout and only stores state; TitleViewModel sets these fields
 * and then reads title, hasMore, badge, clickListener and loadMore back in its post-bind step to
 * fill the views.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.HomeTemplateTitleViewBinding
import ixvelio.app.remove.R

class TitleView : ConstraintLayout {

    val binding: HomeTemplateTitleViewBinding

    var title: String = ""

    var count: String = ""

    var clickListener: View.OnClickListener? = null
    var badge: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    init {
        inflate(context, R.layout.home_template_title_view, this)
        binding = HomeTemplateTitleViewBinding.bind(this)
    }


    var hasMore: Boolean = false

    var loadMore: (() -> Unit)? = null


}
