// Stand-in for Firebase Auth (not served): sign-in is refused, so no user is ever signed in.
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor(val app: FirebaseApp) {
    private val listeners = ArrayList<AuthStateListener>()

    val currentUser: FirebaseUser? get() = null

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun signOut() {
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth(app) } }
    }
}
