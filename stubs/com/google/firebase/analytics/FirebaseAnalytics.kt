// Stand-in for Firebase Analytics (not served): events are logged nowhere; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared

        internal fun instance(): FirebaseAnalytics = shared
    }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance()
