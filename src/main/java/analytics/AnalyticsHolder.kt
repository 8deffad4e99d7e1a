package analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * The app's analytics: the one Firebase Analytics instance that the screens log their events to.
 */
object AnalyticsHolder {
    @JvmStatic
    fun getInstance(): FirebaseAnalytics = Firebase.analytics
}
