package ui.loader

import android.content.Context
import ads.ConsentManager

/**
 * The user's ad consent, as the consent manager last read it.
 */
class ConsentStore(private val context: Context, private val consentManager: ConsentManager) {
    fun canLoadAds(): Boolean = consentManager.canLoadAds()

    /** Set while the camera app takes a picture, so coming back from it is not taken as a new start. */
    var processingPicture = false
}
