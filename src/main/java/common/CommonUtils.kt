package common

import androidx.fragment.app.Fragment
import app.watermark2.AppUtils
import kotlin.properties.ReadOnlyProperty

/** Whether the user has the premium plan (AppUtils.isPremiumUser). */
fun isPremiumUser(): Boolean = AppUtils.isPremiumUser()

/** False for null. */
fun Boolean?.orFalse(): Boolean = this == true

/** The fragment's argument [key]; null when absent. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> args(key: String): ReadOnlyProperty<Fragment, T?> = ReadOnlyProperty { fragment, _ -> fragment.arguments?.get(key) as T? }
