/*
 * Binds the before/after video comparison layout. The root is cast to ConstraintLayout and each
 * child is looked up by id. The private constructor leaves bind as the only way to build the
 * binding. The root is passed as both root and mainViewContainer, so those two fields always refer
 * to the same view.
 */
package databinding

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapZoomLayout

/** View binding for res/layout/video_before_after_slider_layout.xml. */
class VideoBeforeAfterSliderLayoutBinding private constructor(
    val root: ConstraintLayout,
    val mainViewContainer: ConstraintLayout,
    val zoomLayout: SnapZoomLayout,
    val videoContainer: ConstraintLayout,
    val afterImageViewId: TextureView,
    val flBefore: FrameLayout,
    val beforeImageViewId: TextureView,
    val afterPlaceholder: ImageView,
    val seekbarDivider: View,
    val viewThumb: View,
    val seekbar: SeekBar,
    val icPlayPause: ImageView,
    val slider: Slider,
    val tvTime: TextView,
    val icVolume: ImageView,
    val groupSlider: Group,
) {
    companion object {
        /**
         * The view must itself be a ConstraintLayout, or the cast throws ClassCastException.
         * requireViewById throws IllegalArgumentException for any absent id. A found view of the
         * wrong type fails with ClassCastException when it is passed to the constructor.
         */
        fun bind(view: View): VideoBeforeAfterSliderLayoutBinding = VideoBeforeAfterSliderLayoutBinding(
            view as ConstraintLayout,
            view,
            view.requireViewById(R.id.zoomLayout),
            view.requireViewById(R.id.videoContainer),
            view.requireViewById(R.id.afterImageViewId),
            view.requireViewById(R.id.flBefore),
            view.requireViewById(R.id.beforeImageViewId),
            view.requireViewById(R.id.afterPlaceholder),
            view.requireViewById(R.id.seekbarDivider),
            view.requireViewById(R.id.viewThumb),
            view.requireViewById(R.id.seekbar),
            view.requireViewById(R.id.icPlayPause),
            view.requireViewById(R.id.slider),
            view.requireViewById(R.id.tvTime),
            view.requireViewById(R.id.icVolume),
            view.requireViewById(R.id.groupSlider),
        )
    }
}
