/*
 * Decides whether ads may load by reading the IAB TCF consent strings from default shared
 * preferences and combining the UMP consent state with a remote config flag.
 */
package ads

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConsentManager(val context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    var debugOverride = false

    companion object {
        // Bits in the IAB TCF strings are 1-based positions.
        @JvmStatic
        fun isConsentBitSet(index: Int, consentString: String): Boolean {
            // The length check keeps short or empty strings from throwing and makes them count as
            // unset. For example, index 3 on "101" reads '1', so it returns true.
            return consentString.length >= index && consentString[index - 1] == '1'
        }
    }

    fun hasValidConsent(): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val requiredPurposes = 1..1
        val requiredVendorIds = listOf(2, 7, 9, 10)
        val purposeConsent = sharedPreferences.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = sharedPreferences.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        // Requires purpose 1 and vendor 755 consent. Then each position 2, 7, 9 and 10 must pass
        // through legitimate interest (purpose and vendor 755 legitimate-interest bits) or through
        // plain consent.
        return requiredPurposes.all { isConsentBitSet(it, purposeConsent) } && isConsentBitSet(755, vendorConsent) && requiredVendorIds.all {
            isConsentBitSet(it, purposeLI) && isConsentBitSet(755, vendorLI)
            ||
            isConsentBitSet(it, purposeConsent) && isConsentBitSet(755, vendorConsent)
        }
    }

    fun canLoadAds(): Boolean{
        // Any one of these is enough: the GDPR flag is off, UMP allows ad requests, or
        // debugOverride is set.
        return  (!FirebaseRemoteConfig.getInstance().getBoolean("IS_GDPR_ENABLED") || consentInformation.canRequestAds() || debugOverride)
    }
}
