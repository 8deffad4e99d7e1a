package app.home

import android.content.Context
import app.util3.Converter
import java.util.Locale

/**
 * Lazy initialiser of the passport home (PassportHomeViewModel); kind 6 gives the default
 * passport country: the SIM's country name in English, else the device locale's.
 */
class CopyLambda(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (Converter.getSimLocale(context) ?: context.resources.configuration.locales[0])
            .getDisplayCountry(Locale.US)
    }
}
