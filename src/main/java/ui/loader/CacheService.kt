package ui.loader

import android.app.Activity
import android.content.Context

/**
 * Keeps the loaded full-screen ads (interstitial, app open) until they are shown. The ad networks
 * are stand-ins that never fill, so there is never one to show.
 */
class CacheService(private val context: Context) {
    private val cached = HashMap<String, Any>()

    /** Shows the cached interstitial, if one loaded; true when shown. */
    fun showInterstitial(activity: Activity): Boolean = cached.remove("inter") != null

    fun hasInterstitial(): Boolean = cached.containsKey("inter")

    /** Shows the cached app-open ad, if one loaded; true when shown. */
    fun showAppOpen(activity: Activity): Boolean = cached.remove("app_open") != null

    fun clearCache() {
        cached.clear()
    }
}
