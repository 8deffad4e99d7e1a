/*
 * Inflates the video trimmer's layout into a host group and binds the preview surface, the play
 * and volume icons, the tooltip views, the selected-time label, the timeline and the range seek
 * bar. It does this by searching the host after the merge.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.view.RangeSeekBarView
import ixvelio.app.remove.screen.video.enhance.view.TimeLineView

/** View binding for res/layout/enhancer_view_trimmer.xml (a merge layout). */
class EnhancerViewTrimmerBinding private constructor(
    val root: ViewGroup,
    val videoLoader: TextureView,
    val iconVideoPlay: ImageView,
    val icVolume: ImageView,
    val layoutToolTip: LinearLayout,
    val tooltipView: TextView,
    val icCloseTooltip: ImageView,
    val textTimeSelection: TextView,
    val timeLineView: TimeLineView,
    val rangeSeekBar: RangeSeekBarView,
) {
    companion object {
        /** A merge layout: it is always inflated into parent. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): EnhancerViewTrimmerBinding {
            // The attachToParent argument is ignored. LayoutInflater throws for a merge layout
            // unless it has a parent and attach is true, so true is always passed.
            inflater.inflate(R.layout.enhancer_view_trimmer, parent, true)
            // bind searches parent, which now holds the merged children.
            return bind(parent)
        }

        /**
         * bind requires a ViewGroup that already contains these children; otherwise the cast or a
         * requireViewById call throws.
         */
        fun bind(view: View): EnhancerViewTrimmerBinding = EnhancerViewTrimmerBinding(
            view as ViewGroup,
            view.requireViewById(R.id.videoLoader),
            view.requireViewById(R.id.iconVideoPlay),
            view.requireViewById(R.id.icVolume),
            view.requireViewById(R.id.layoutToolTip),
            view.requireViewById(R.id.tooltipView),
            view.requireViewById(R.id.icCloseTooltip),
            view.requireViewById(R.id.textTimeSelection),
            view.requireViewById(R.id.timeLineView),
            view.requireViewById(R.id.rangeSeekBar),
        )
    }
}
