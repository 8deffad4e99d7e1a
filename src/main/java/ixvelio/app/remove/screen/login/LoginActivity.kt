/*
 * Signs the user in with Google through the Firebase app named "sign_in_firebase", then moves on
 * to the splash screen or simply closes. onCreate finishes at once if that app already has a user;
 * otherwise it shows LoginContent, starts observeState and hands any intent data to the view
 * model. Google's result arrives in onActivityResult, where handleAuthResult turns it into a
 * Firebase credential for the view model's googleLogin. Each loginSuccess emission then runs
 * navigateAfterLogin. Links from onNewIntent, and Firebase Dynamic Links resolved in onStart, go
 * through dynamicLink, which repeats the signed-in check first.
 */
package ixvelio.app.remove.screen.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import appstate.AppContextHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginContent
import login.LoginViewModel
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import timber.log.Timber

/**
 * Activity used to authenticate the user.
 */
class LoginActivity : ComponentActivity() {
    companion object {

        const val RC_SIGN_IN_GOOGLE = 1

        /**
         * Example: step 0 or 1 starts SplashScreenActivity before finishing; step 2 or higher only
         * finishes, which returns to the activity beneath.
         */
        fun navigateAfterLogin(activity: LoginActivity) {
            // Goes through the splash screen while the step is at most 1
            if (AppContextHolder.getInstance().appState.value.step <= 1) {
                activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
                activity.finish()
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Built with a plain constructor rather than a ViewModelProvider, so each activity instance
     * gets its own, including one recreated on rotation.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LoginViewModel()
    }

    private fun handleAuthResult(data: Intent?) {
        val idToken = try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in failed, and a missing token becomes
            // empty, so both failures reach the same branch below.
            account.getResult(ApiException::class.java).idToken.orEmpty()
        } catch (e: ApiException) {
            null
        }

        if (idToken.isNullOrEmpty()) {
            //Google sign in failed, update UI appropriately
            viewModel.uiState.update { it.copy(false, true, false) }
        } else {
            // Only the ID token is passed; the access token is null.
            val credentials = GoogleAuthProvider.getCredential(idToken, null)
            viewModel.viewModelScope.launch {
                viewModel.googleLogin(credentials, this@LoginActivity)
            }
        }
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_SIGN_IN_GOOGLE -> handleAuthResult(data)
        }

        // Runs for every request code, not only the Google one.
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isLogged = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser != null
        if (isLogged) {
            finish()
            return
        }
        setContent {
            Scaffold(
                backgroundColor = Color.Transparent,
                content = {
                    LoginContent()
                }
            )
        }
        observeState()
        intent.data?.let { viewModel.dynamicLink(it.toString()) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { dynamicLink(it) }
    }

    override fun onStart() {
        super.onStart()
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        // Listeners tied to the activity are removed when it stops, so a late result does not act
        // on a stopped screen.
        dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this) {
            val deepLink: Uri? = it?.link
            if (deepLink != null) {
                dynamicLink(deepLink)
            }
        }.addOnFailureListener(this) {
            Timber.w(it, "getDynamicLink:onFailure")
        }
    }

    private fun dynamicLink(it: Uri) {
        val link = it.toString()
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        if (auth.currentUser != null) {
            finish()
            return
        }
        viewModel.dynamicLink(link)
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so navigation only
            // happens while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginSuccess.collect {
                    navigateAfterLogin(this@LoginActivity)
                }
            }
        }
    }
}
