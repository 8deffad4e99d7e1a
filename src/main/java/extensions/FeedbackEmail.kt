package extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ixvelio.app.remove.R

/**
 * Opens the user's e-mail app on a message to the app's feedback address (R.string.feedback_email)
 * with [subject]; a toast tells when no e-mail app is installed.
 */
fun sendFeedbackEmail(context: Context, subject: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.feedback_no_email_app, Toast.LENGTH_SHORT).show()
    }
}
