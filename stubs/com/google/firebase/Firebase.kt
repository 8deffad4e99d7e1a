// Stand-in for Firebase's Kotlin entry point `Firebase` (not served): the receiver of the
// per-product extensions such as Firebase.analytics.
package com.google.firebase

object Firebase
