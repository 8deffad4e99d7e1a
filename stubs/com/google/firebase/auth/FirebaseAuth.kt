// Stand-in for Firebase Auth (not served): sign-in is refused, so no user is ever signed in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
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

    /** Refused: the task fails and no user is signed in. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = refused()

    /** No link is taken for an e-mail sign-in link here. */
    fun isSignInWithEmailLink(link: String): Boolean = false

    fun signInWithEmailLink(email: String, link: String): Task<AuthResult> = refused()

    private fun refused(): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Sign-in is not available"))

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
