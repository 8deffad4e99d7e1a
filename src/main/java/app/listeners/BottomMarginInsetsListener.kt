/*
 * Keeps a view clear of the navigation bar. Its bottom margin is set to a fixed dp value converted
 * to pixels plus the bar's bottom inset, and the insets are then consumed. The same value is also
 * carried as a player listener event.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import app.video.DimensionUtils
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.util.ListenerSet.Event as PlayerEvent

class BottomMarginInsetsListener(val bottomMargin: Float) : PlayerEvent<PlayerListener>, InsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        // type mask 2 selects the navigation bar insets
        val insets = windowInsets.getInsets(2)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The view's layout params must be MarginLayoutParams or the cast throws; the params
            // are assigned back so the view picks up the new margin.
            bottomMargin = DimensionUtils.dpToPx(this@BottomMarginInsetsListener.bottomMargin) + insets.bottom
        }
            .let { view.layoutParams = it }
        // CONSUMED stops these insets from being dispatched on to child views.
        return InsetsSnapshot.CONSUMED
    }

    override fun invoke(o: PlayerListener) {
        (o as PlayerListener).onVolumeChanged(bottomMargin)
    }
}
