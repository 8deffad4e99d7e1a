package app.edit.upload

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * The update dialog's button: SelectiveActionHandler's kind 10, which cannot come into the build
 * until its other kinds' screens do. Opens the app's store page, in the web store when no store
 * app can open the market link.
 */
class StorePageAction(private val router: PickedImageRouter) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val context = router.activity
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")))
        }
        return Unit
    }
}
