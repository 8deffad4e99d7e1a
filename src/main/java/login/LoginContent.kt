/*
 * Draws the sign-in screen from the state of LoginActivity's view model: a title, then either a
 * spinner while a sign-in runs or the Google button, and an error line after a failed attempt. The
 * state is collected from uiState, so each update recomposes the column. The button starts the
 * view model's Google sign-in intent with startActivityForResult under RC_SIGN_IN_GOOGLE, so the
 * result goes to LoginActivity and not to this composable.
 */
package login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.login.LoginActivity

/**
 * The sign-in screen of LoginActivity: the Google sign-in button, the running sign-in and its
 * failure.
 */
@Composable
fun LoginContent() {
    // The cast needs the composable to be hosted directly by LoginActivity; any other context
    // throws ClassCastException.
    val activity = LocalContext.current as LoginActivity
    val viewModel = activity.viewModel
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().background(Color(0xFF121216)).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.login_title), color = Color.White, fontSize = 24.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
        // While loading, the spinner replaces the button, so no second sign-in can be started from
        // here.
        if (state.isLoading) {
            CircularProgressIndicator()
        } else {
            Button(
                onClick = {
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(viewModel.googleSignInIntent(activity), LoginActivity.RC_SIGN_IN_GOOGLE)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.login_with_google))
            }
        }
        // The error line is checked apart from loading and sits 16dp below whichever of spinner or
        // button is shown.
        if (state.isError) {
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.login_failed), color = Color(0xFFFF6B6B), textAlign = TextAlign.Center)
        }
    }
}
