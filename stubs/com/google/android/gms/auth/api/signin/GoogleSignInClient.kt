// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not used here): the sign-in
// intent names the Google sign-in action, which no activity here answers.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent

class GoogleSignInClient internal constructor(private val activity: Activity, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.packageName)
}
