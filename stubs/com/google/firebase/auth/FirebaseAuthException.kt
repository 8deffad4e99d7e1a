// Stand-in for Firebase Auth's FirebaseAuthException (not served): why a sign-in failed.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
