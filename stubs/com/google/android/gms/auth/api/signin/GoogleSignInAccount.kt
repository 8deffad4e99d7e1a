// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not used here); the
// stand-in sign-in never yields one.
package com.google.android.gms.auth.api.signin

abstract class GoogleSignInAccount {
    abstract val idToken: String?
}
