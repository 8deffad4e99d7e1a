package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Fragment result helpers. */
object IntentFactory {
    /** Sends [result] to the listener registered under [requestKey] for [fragment]'s manager. */
    fun sendFragmentResult(result: Bundle, requestKey: String, fragment: Fragment) {
        fragment.setFragmentResult(requestKey, result)
    }
}
