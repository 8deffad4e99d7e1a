package extensions

import android.content.SharedPreferences

/** Stores [value] under [key] in [preferences]. */
fun putPreference(preferences: SharedPreferences, key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}
