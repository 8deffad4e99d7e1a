// Stand-in for Firebase Auth's UserInfo (not served): one provider's profile of a user.
package com.google.firebase.auth

interface UserInfo {
    val email: String?
}
