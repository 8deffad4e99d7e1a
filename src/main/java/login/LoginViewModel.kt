package login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.watermark2.AppUtils
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Signs the user in to the "sign_in_firebase" Firebase app, with a Google account or an e-mail
 * link; LoginActivity builds it directly.
 */
class LoginViewModel : ViewModel() {

    val uiState = MutableStateFlow(LoginUiState())

    /** Facebook's activity results go through here (LoginActivity.onActivityResult). */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private val _loginSuccess = MutableSharedFlow<Unit>()

    /** Emits once per finished sign-in. */
    val loginSuccess: SharedFlow<Unit> = _loginSuccess

    private val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))

    /** The Google sign-in intent, asking for the ID token that Firebase Auth takes as credential. */
    fun googleSignInIntent(activity: Activity): Intent {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, options).signInIntent
    }

    suspend fun googleLogin(credential: AuthCredential, activity: Activity) {
        signIn(auth.signInWithCredential(credential), activity)
    }

    /**
     * An e-mail sign-in link signs in with the e-mail it was sent to (stored under
     * "SIGN_IN_EMAIL"); any other link is ignored.
     */
    fun dynamicLink(link: String) {
        if (!auth.isSignInWithEmailLink(link)) return
        val email = AppUtils.getString2(IxveLioApplication.instance, "SIGN_IN_EMAIL")
        if (email.isNullOrEmpty()) {
            uiState.update { it.copy(false, true, false) }
            return
        }
        viewModelScope.launch { signIn(auth.signInWithEmailLink(email, link), null) }
    }

    /** A failed task leaves the user signed out and shows the failure; a signed-in user is stored. */
    private suspend fun signIn(task: Task<AuthResult>, activity: Activity?) {
        uiState.update { it.copy(isLoading = true, isError = false) }
        val user: FirebaseUser? = suspendCancellableCoroutine { cont ->
            val listener = { done: Task<AuthResult> ->
                cont.resume(if (done.isSuccessful) done.result.user else null)
            }
            if (activity != null) task.addOnCompleteListener(activity, listener) else task.addOnCompleteListener(listener)
        }
        if (user == null) {
            uiState.update { it.copy(false, true, false) }
            return
        }
        AppUtils.setSignedIn(true)
        AppUtils.setSignInTimestamp(System.currentTimeMillis())
        AppUtils.setSignInUserId(user.uid)
        uiState.update { it.copy(false, false, true) }
        _loginSuccess.emit(Unit)
    }
}
