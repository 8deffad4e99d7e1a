// Stand-in for Firebase Auth's FirebaseUser (not served); the stand-in auth never signs anyone in.
package com.google.firebase.auth

abstract class FirebaseUser {
    abstract val uid: String
}
