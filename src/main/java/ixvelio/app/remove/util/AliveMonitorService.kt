package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Started by the splash on first launch to keep the process marked alive while the app starts;
 * it does no work of its own and is not restarted once killed.
 */
class AliveMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
