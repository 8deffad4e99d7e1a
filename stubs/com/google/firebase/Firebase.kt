// Stand-in for Firebase's common KTX entry point (not served): the object that the Firebase
// extension properties (Firebase.analytics, ...) hang off.
package com.google.firebase

object Firebase
