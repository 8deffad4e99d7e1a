// Stand-in for Firebase In-App Messaging's test-device helper (not served): whether this is a
// test device or a fresh install, the fetches counted, and the settings they are stored in.
package com.google.firebase.inappmessaging.internal

import android.content.SharedPreferences

class TestDeviceHelper(private val preferences: SharedPreferences) {
    var isTestDevice = preferences.getBoolean("test_device", false)
    var isFreshInstall = preferences.getBoolean("fresh_install", true)
    var fetchCount = 0
    val settings = Settings()

    inner class Settings {
        fun putBoolean(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
    }
}
