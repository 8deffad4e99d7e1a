// Stand-in for Firebase Auth's GoogleAuthProvider (not served): wraps Google's tokens as a credential.
package com.google.firebase.auth

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) : AuthCredential("google.com")

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}
