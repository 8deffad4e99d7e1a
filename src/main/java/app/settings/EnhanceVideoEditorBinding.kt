/*
 * Wraps the video enhancement editor screen, with its premium banner, trimmer and quality picker:
 * inflate only inflates and delegates to bind, which casts the root and resolves six children, and
 * the private constructor leaves these as the only entry points.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.view.PremiumView
import ixvelio.app.remove.screen.video.enhance.view.QualityView
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

/** View binding for res/layout/enhance_video_editor.xml. */
class EnhanceVideoEditorBinding private constructor(
    val root: LinearLayout,
    val toolbar: FrameLayout,
    val closeButton: ImageView,
    val premiumView: PremiumView,
    val trimmerView: VideoTrimmerView,
    val qualityView: QualityView,
    val enhanceButton: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EnhanceVideoEditorBinding = bind(inflater.inflate(R.layout.enhance_video_editor, null, false))

        /**
         * The first argument casts the view to LinearLayout, so bind fails with ClassCastException
         * when handed a view other than this layout's root.
         */
        fun bind(view: View): EnhanceVideoEditorBinding = EnhanceVideoEditorBinding(
            view as LinearLayout,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.closeButton),
            view.requireViewById(R.id.premiumView),
            view.requireViewById(R.id.trimmerView),
            view.requireViewById(R.id.qualityView),
            view.requireViewById(R.id.enhanceButton),
        )
    }
}
