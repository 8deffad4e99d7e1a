// Stand-in for Firebase Auth's FirebaseUser (not served); the stand-in auth never signs anyone in.
package com.google.firebase.auth

abstract class FirebaseUser : UserInfo {
    abstract val uid: String
    abstract val displayName: String?
    abstract val providerData: List<UserInfo>
}
