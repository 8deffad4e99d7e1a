// Stand-in for Firebase Auth's AuthCredential (not served): a provider's credential to sign in with.
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String)
