// Stand-in for Google's User Messaging Platform (not served): no consent form is ever required,
// and ads may be requested (the ads themselves never fill).
package com.google.android.ump

import android.content.Context

interface ConsentInformation {
    fun canRequestAds(): Boolean
}

object UserMessagingPlatform {
    private val information = object : ConsentInformation {
        override fun canRequestAds() = true
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information
}
