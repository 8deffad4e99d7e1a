package app.premium

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import premium.PopupType

/**
 * Intents that open the premium screen.
 */
object PremiumPlanIntents {
    /**
     * [from] is logged as the screen's "source"; [popupType] goes as its ordinal in "screen_mode";
     * with [shouldOpenHomeScreenAfterClose] closing the screen opens home and back does nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun createIntent(
        context: Context,
        from: String,
        popupType: PopupType? = null,
        shouldOpenHomeScreenAfterClose: Boolean = false,
    ): Intent = Intent(context, PremiumPlanActivity::class.java)
        .putExtra("source", from)
        .putExtra("screen_mode", (popupType ?: PopupType.NORMAL).ordinal)
        .putExtra("should_open_home_screen_after_close", shouldOpenHomeScreenAfterClose)
}
