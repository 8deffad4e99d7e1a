package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A dialog's fragment result; kind 7 (the pro preset popup) runs [onPrimary] for the "primary"
 * action and [onSecondary] for "secondary" (the result's "action").
 */
class DialogResultListeners(private val kind: Int, private val onPrimary: () -> Any?, private val onSecondary: () -> Any?) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (result.getString("action")) {
            "primary" -> onPrimary()
            "secondary" -> onSecondary()
        }
    }
}
