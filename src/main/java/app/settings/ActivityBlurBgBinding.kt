/*
 * Inflates R.layout.activity_blur_bg and resolves its views by id once into typed fields for the
 * blur-background screen. The editor view, slider, Epoxy list and bars are reached directly from
 * then on. Nothing is attached to a window here; the caller places root.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.blurbg.BlurBgView

/** Views of R.layout.activity_blur_bg that BlurBgActivity binds. */
class ActivityBlurBgBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val topBar: EditorTopAppBar,
    @JvmField val btHide: View,
    @JvmField val blurBgView: BlurBgView,
    @JvmField val ivOriginal: ImageView,
    @JvmField val ivEditMask: View,
    @JvmField val btCompare: View,
    @JvmField val rootEdit: View,
    @JvmField val intensitySliderGroup: View,
    @JvmField val seekbar: Slider,
    @JvmField val ivBack: ImageView,
    @JvmField val controlPanel: EpoxyRecyclerView,
    @JvmField val bottomPanel: View,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBlurBgBinding {
            // Inflating without a parent leaves the root detached and ignores its layout_
            // attributes. A root that is not a ConstraintLayout makes the cast throw
            // ClassCastException.
            val root = inflater.inflate(R.layout.activity_blur_bg, null, false) as ConstraintLayout
            // A missing id throws IllegalArgumentException from requireViewById. A view whose
            // class differs from its field's type throws ClassCastException. Since the fields are
            // filled by position, adding a view means adding it at the same place in both lists.
            return ActivityBlurBgBinding(
                root, root.requireViewById(R.id.top_bar), root.requireViewById(R.id.bt_hide),
                root.requireViewById(R.id.blur_bg_view), root.requireViewById(R.id.iv_original),
                root.requireViewById(R.id.iv_edit_mask), root.requireViewById(R.id.bt_compare),
                root.requireViewById(R.id.root_edit), root.requireViewById(R.id.intensity_slider_group),
                root.requireViewById(R.id.seekbar), root.requireViewById(R.id.iv_back),
                root.requireViewById(R.id.control_panel), root.requireViewById(R.id.bottom_panel),
                root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
