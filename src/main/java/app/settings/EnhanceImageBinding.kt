/*
 * Holds the image enhancement screen's views: inflate creates the tree without a parent, resolves
 * eighteen children by id, from the before/after slider and face list to the 2x and 4x buttons,
 * and passes them in constructor order. The tutorial is a ViewStub, so its content does not exist
 * until inflate or a visibility change is called on it.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.EditorBottomBar

/** Views of R.layout.enhance_image that EnhanceImageActivity and its listeners bind. */
class EnhanceImageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val contentHeader: View,
    @JvmField val beforeAfterSlider: BeforeAfterImageSlider,
    @JvmField val overlayView: View,
    @JvmField val retryButton: Button,
    @JvmField val proFaceMessage: TextView,
    @JvmField val contentFooter: LinearLayout,
    @JvmField val bottomAnchor: LinearLayout,
    @JvmField val facesRecyclerView: EpoxyRecyclerView,
    @JvmField val groupUnlock: View,
    @JvmField val tutorialButton: Button,
    @JvmField val optionOne: TextView,
    @JvmField val btnMultiModel: TextView,
    @JvmField val btnReplicateModel: TextView,
    @JvmField val btn2X: Button,
    @JvmField val btn4X: Button,
    @JvmField val bottomBar: EditorBottomBar,
    @JvmField val bottomSpace: View,
    @JvmField val tutorialStub: ViewStub
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EnhanceImageBinding {
            // No parent is given, so the root's own layout_ attributes get no params here; the
            // cast throws if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.enhance_image, null, false) as ConstraintLayout
            // Arguments are positional and typed by the constructor, so a swapped id with a
            // matching view class binds the wrong view without error, while a mismatched class
            // throws ClassCastException.
            return EnhanceImageBinding(
                root, root.requireViewById(R.id.content_header), root.requireViewById(R.id.before_after_slider),
                root.requireViewById(R.id.overlay_view), root.requireViewById(R.id.retry_button),
                root.requireViewById(R.id.pro_face_message), root.requireViewById(R.id.content_footer),
                root.requireViewById(R.id.bottom_anchor), root.requireViewById(R.id.faces_recycler_view),
                root.requireViewById(R.id.group_unlock), root.requireViewById(R.id.tutorial_button),
                root.requireViewById(R.id.option_one), root.requireViewById(R.id.btn_multi_model),
                root.requireViewById(R.id.btn_replicate_model), root.requireViewById(R.id.btn_2x),
                root.requireViewById(R.id.btn_4x), root.requireViewById(R.id.bottom_bar),
                root.requireViewById(R.id.bottom_space), root.requireViewById(R.id.tutorial_stub)
            )
        }
    }
}
