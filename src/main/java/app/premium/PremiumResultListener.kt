package app.premium

import app.listeners.CallbackDispatcher
import androidx.fragment.app.FragmentResultListener

/**
 * Hands the premium sheet's result ("bundle_premium_result", false when absent) to [onResult]
 * (through CallbackDispatcher kind 10).
 */
class PremiumResultListener(onResult: (Boolean) -> Unit) : FragmentResultListener by CallbackDispatcher(onResult, 10)
