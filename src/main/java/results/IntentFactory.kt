package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Fragment results. */
object IntentFactory {
    /** Hands [result] to the listener registered under [requestKey]. */
    fun setResult(result: Bundle, requestKey: String, fragment: Fragment) {
        fragment.setFragmentResult(requestKey, result)
    }
}
