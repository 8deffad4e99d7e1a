package app.binding

import app.config2.RemoteConfigManager
import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/** Reads the editor's bundled JSON lists. */
object JsonUtils {
    /** The filter menu's tabs, from the bundled raw resource editor_filter_tabs. */
    fun loadFilterTabs(): List<LUTTabPackInfo?> {
        val json = IxveLioApplication.instance.resources.openRawResource(R.raw.editor_filter_tabs)
            .bufferedReader().use { it.readText() }
        return RemoteConfigManager.gson.fromJson(json, object : TypeToken<List<LUTTabPackInfo?>>() {}.type)
    }
}
