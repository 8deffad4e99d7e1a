// Stand-in for Firebase Analytics (not served): events are accepted and sent nowhere.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        internal val shared by lazy { FirebaseAnalytics() }
    }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.shared
