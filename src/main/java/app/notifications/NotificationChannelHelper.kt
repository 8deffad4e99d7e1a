package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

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
            val channel = NotificationChannel(
                channelId,
                channelName,
                importance
            ).apply {
                // A null description leaves the channel without one instead of setting an empty
                // string.
                channelDescription?.let { description ->
                    this.description = description
                }
            }
            // The channel is registered only after every setting above is applied.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
