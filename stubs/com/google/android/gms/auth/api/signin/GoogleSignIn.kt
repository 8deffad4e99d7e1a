// Stand-in for Google Sign-In (play-services-auth, not used here): sign-in is refused, so every
// sign-in result is an ApiException and no account is ever signed in.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED */
    private const val SIGN_IN_FAILED = 12500

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(SIGN_IN_FAILED, "Google sign-in is not available")))
}
