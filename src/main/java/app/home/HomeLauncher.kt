/*
 * Starts the home activity, always sending the premium flag but adding the service id and
 * deep-link Uri only when they are non-null, so a receiver finds those extras absent rather than
 * null.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.screen.home.HomeComposeActivity

object HomeLauncher {

    @JvmStatic
    fun openHome(
        context: Context,
        shouldOpenPremium: Boolean = false,
        serviceId: String? = null,
        deepLinkUri: Uri? = null
    ) {
        val intent = Intent(context, HomeComposeActivity::class.java).apply {
            putExtra("bundle_should_open_premium", shouldOpenPremium)
            serviceId?.let { putExtra("open_service", it) }
            deepLinkUri?.let { putExtra("bundle_uri", it) }
        }
        context.startActivity(intent)
    }

}
