/*
 * Inflates R.layout.alle_dor and resolves its views by id once, including the zoom image, the
 * ViewPager2 pager, the Epoxy style list and the top and bottom bars, into typed fields for the
 * screen. The binding holds references only; attaching root and wiring listeners happen elsewhere.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar

/** Views of R.layout.alle_dor that AlleDorActivity binds. */
class AlleDorBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val topBar: EditorTopAppBar,
    @JvmField val hideTarget: View,
    @JvmField val zoomImage: ZoomImageView,
    @JvmField val pager: ViewPager2,
    @JvmField val touchArea: View,
    @JvmField val bottomAnchor: View,
    @JvmField val contentView: View,
    @JvmField val unlockView: View,
    @JvmField val menu: View,
    @JvmField val styleList: EpoxyRecyclerView,
    @JvmField val previewButton: View,
    @JvmField val actionButton: View,
    @JvmField val footerView: View,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): AlleDorBinding {
            // Inflated with no parent, so it is not attached and the root's layout_ attributes go
            // unused until it is placed. The cast throws ClassCastException if the layout's top
            // element is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.alle_dor, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException when an id is absent from the tree.
            // Each view is cast to its parameter's type, so a mismatched class throws
            // ClassCastException. Arguments are positional; their order must stay in step with the
            // constructor's.
            return AlleDorBinding(
                root, root.requireViewById(R.id.top_bar), root.requireViewById(R.id.hide_target),
                root.requireViewById(R.id.zoom_image), root.requireViewById(R.id.pager),
                root.requireViewById(R.id.touch_area), root.requireViewById(R.id.bottom_anchor),
                root.requireViewById(R.id.content_view), root.requireViewById(R.id.unlock_view),
                root.requireViewById(R.id.menu), root.requireViewById(R.id.style_list),
                root.requireViewById(R.id.preview_button), root.requireViewById(R.id.action_button),
                root.requireViewById(R.id.footer_view), root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
