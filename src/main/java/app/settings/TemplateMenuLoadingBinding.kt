package app.settings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * A view binding whose name serves three layouts: stock_collection_item_view (a merge layout
 * inflated into its view: image and title), the main editor's template menu loading view
 * (shimmer, refresh button, retry row) and its sticker menu (divider, tab list, pager).
 */
class TemplateMenuLoadingBinding private constructor(
    private val rootView: View,
    private val views: List<View>,
) : ViewBinding {
    constructor(image: ShapeableImageView, rootView: ConstraintLayout, title: TextView) : this(rootView, listOf(image, title))

    constructor(root: View, first: View, second: View, third: View) : this(root, listOf(first, second, third))

    override fun getRoot(): View = rootView

    val image: ShapeableImageView get() = views[0] as ShapeableImageView
    val title: TextView get() = views[1] as TextView

    val loading: View get() = views[0]
    val refresh: View get() = views[1]
    val retryLayout: View get() = views[2]

    val divider: View get() = views[0]
    val tabList: View get() = views[1]
    val pager: View get() = views[2]
}
