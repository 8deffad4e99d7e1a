package app.storage

import android.content.Context
import com.google.gson.Gson
import ixvelio.app.remove.IxveLioApplication

/**
 * Config objects stored as JSON in the app's "snap_edit" preferences.
 */
object Concatenator {
    /** Null when nothing is stored under [key] or it does not parse. */
    fun <T> readConfig(type: Class<T>, key: String): T? {
        val json = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getString(key, null) ?: return null
        return runCatching { Gson().fromJson(json, type) }.getOrNull()
    }
}
