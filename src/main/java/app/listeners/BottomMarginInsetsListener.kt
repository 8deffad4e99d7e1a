package app.listeners

import android.view.View
import android.view.ViewGroup
import compat.InsetsListener
import compat.InsetsSnapshot
import app.video.DimensionUtils
import events.PlayerEvent
import player.PlayerListener

class BottomMarginInsetsListener(val bottomMargin: Float) : PlayerEvent, InsetsListener {
    override fun onApplyInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        // type mask 2 selects the navigation bar insets
        val insets = windowInsets.impl.getInsets(2)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Base margin converted from dp plus the bar's bottom inset, so the view sits above
            // the navigation bar.
            bottomMargin = DimensionUtils.dpToPx(this@BottomMarginInsetsListener.bottomMargin) + insets.bottom
        }
            .let { view.layoutParams = it }
        // The original insets are not returned once applied as a margin.
        return InsetsSnapshot.CONSUMED
    }

    override fun invoke(o: Any?) {
        (o as PlayerListener).onVolumeChanged(bottomMargin)
    }
}
