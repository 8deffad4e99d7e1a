package app.premium

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Hands the premium sheet's result ("bundle_premium_result", false when absent) to [onResult]
 * (as CallbackDispatcher kind 10 does).
 */
class PremiumResultListener(private val onResult: (Boolean) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onResult(result.getBoolean("bundle_premium_result", false))
    }
}
