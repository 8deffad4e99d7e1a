/*
 * Wraps the video enhancement screen: inflate builds the tree with no parent and bind resolves six
 * children under its root; the private constructor makes these two the only ways to get an
 * instance.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.screen.video.enhance.view.QualityOptionView

/** View binding for res/layout/enhance_video.xml. */
class EnhanceVideoBinding private constructor(
    val root: LinearLayout,
    val toolbar: FrameLayout,
    val closeButton: ImageView,
    val qualityText: TextView,
    val downloadButton: TextView,
    val videoPlayerView: BeforeAfterVideoSlider,
    val qualityOptionView: QualityOptionView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EnhanceVideoBinding = bind(inflater.inflate(R.layout.enhance_video, null, false))

        /**
         * Accepts a view inflated anywhere, but it must be this layout's LinearLayout root or the
         * cast throws ClassCastException; absent ids make requireViewById throw
         * IllegalArgumentException.
         */
        fun bind(view: View): EnhanceVideoBinding = EnhanceVideoBinding(
            view as LinearLayout,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.closeButton),
            view.requireViewById(R.id.qualityText),
            view.requireViewById(R.id.downloadButton),
            view.requireViewById(R.id.videoPlayerView),
            view.requireViewById(R.id.qualityOptionView),
        )
    }
}
