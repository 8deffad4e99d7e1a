/*
 * Exercises the Google sign-in failure path of LoginActivity under Robolectric. The test taps the
 * "Continue with Google" node, catches the for-result request, and answers it with RESULT_OK and
 * an empty intent. It then checks four things: the failure text is shown, the activity stays open,
 * the "sign_in_firebase" Firebase app has no current user, and the "IS_SIGNED_IN" flag in the
 * "snap_edit" preferences is unset. root, findRoot and find do the same semantics walk as the home
 * screen tests. find's clickable switch lets it also locate plain text that takes no click.
 */
package ixvelio.app.remove.screen.login

import ixvelio.app.remove.AppRule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun refusedGoogleSignInShowsTheFailureAndStaysSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val button = find(root(login).semanticsOwner.rootSemanticsNode, "Continue with Google", clickable = true)!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The for-result record holds both the intent and the request code, so the test can check
        // the code and then hand the same intent back below.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(LoginActivity.RC_SIGN_IN_GOOGLE, request.requestCode)

        // The Google sign-in screen answers; its result carries no signed-in account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // Several passes give work that finishes later and posts back to the main thread a chance
        // to run before the checks.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // clickable is false here because the failure message is plain text with no click action.
        assertNotNull(find(root(login).semanticsOwner.rootSemanticsNode, "Sign-in failed. Please try again.", clickable = false))
        assertFalse(login.isFinishing)
        // FirebaseApp.getInstance(name) throws if no app with that name was initialised, so this
        // line also requires that "sign_in_firebase" exists.
        assertNull(FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser)
        // With a default of false, a missing key counts as signed out. Mode 0 is MODE_PRIVATE.
        assertFalse(app.getSharedPreferences("snap_edit", 0).getBoolean("IS_SIGNED_IN", false))
    }

    /**
     * Fails with a NullPointerException when the window holds no Compose root.
     */
    private fun root(activity: Activity): RootForTest = findRoot(activity.window.decorView)!!

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The node whose merged texts include text (and that takes clicks, when asked). */
    private fun find(node: SemanticsNode, text: String, clickable: Boolean): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // The click-action check applies only when clickable is true; otherwise text alone is
        // enough.
        if (text in texts && (!clickable || node.config.getOrNull(SemanticsActions.OnClick) != null)) return node
        return node.children.firstNotNullOfOrNull { find(it, text, clickable) }
    }
}
