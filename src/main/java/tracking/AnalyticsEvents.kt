package tracking

import analytics.AnalyticsHolder
import android.os.Bundle

/** The analytics events that carry their parameters with them; [Event.log] sends one. */
object AnalyticsEvents {

    class Event(val name: String, val params: Bundle) {
        fun log() {
            AnalyticsHolder.getInstance().logEvent(name, params)
        }
    }

    /** The remove click: session and picture ids, the picked objects and the method ("AutoAI" or "Brush"). */
    fun removeObject(imageId: String, sessionId: String, objects: List<String>, method: String): Event =
        Event("REMOVE_OBJECT_CLICK_REMOVE", Bundle().apply {
            putString("image_id", imageId)
            putString("session_id", sessionId)
            putString("objects", objects.joinToString(","))
            putString("method", method)
        })

    /** A plan's purchase sheet asked of Play Billing. */
    fun purchaseStarted(productId: String): Event =
        Event("PURCHASE_START", Bundle().apply { putString("product_id", productId) })

    /** A purchase that Play Billing could not start, with its response code. */
    fun purchaseFailed(responseCode: Int, productId: String): Event =
        Event("PURCHASE_FAILED", Bundle().apply {
            putInt("response_code", responseCode)
            putString("product_id", productId)
        })

    /** A picture's first processing on this screen (Auto AI's first scan). */
    fun firstTimeProcessedEvent(imageId: String): Event =
        Event("FIRST_TIME_PROCESSED", Bundle().apply { putString("image_id", imageId) })
}
