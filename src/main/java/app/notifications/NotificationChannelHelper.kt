package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.facebook.ads.internal.dynamicloading.b_2

/**
 * Helper class for managing notification channels.
 */
class NotificationChannelHelper(val context: Context) {

    /**
     * Creates a notification channel with the specified parameters.
     *
     * @param channelId Unique identifier for the channel
     * @param channelName Human-readable name for the channel
     * @param channelDescription Description of the channel purpose
     * @param importance Importance level (NotificationManager.IMPORTANCE_*)
     */
    fun createChannel(
        channelId: String,
        channelName: String,
        channelDescription: String?,
        importance: Int
    ) {
        // Channels exist only from API 26 (O); on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b_2.D()
            val channel = b_2.a(
                importance,
                channelId,
                channelName
            ).apply {
                // A null description leaves the channel without one instead of setting an empty
                // string.
                channelDescription?.let { description ->
                    b_2.r(this, description)
                }
                b_2.q(this)
            }
            // The channel is registered only after every setting above is applied.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            b_2.s(notificationManager, channel)
        }
    }
}
