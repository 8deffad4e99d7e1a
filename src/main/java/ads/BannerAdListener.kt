package ads

import com.google.android.gms.ads.AdListener

/** The banner's listener (Callback kind 9): a loaded banner runs [onLoaded]. */
class BannerAdListener(private val onLoaded: () -> Unit, private val kind: Int) : AdListener() {
    override fun onAdLoaded() {
        onLoaded()
    }
}
