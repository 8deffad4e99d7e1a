package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.R

/** Intents the premium sheets open. */
object IntentFactory {
    /** Opens the terms of the purchase (R.string.terms_and_policy_url) in the browser. */
    fun openTermsAndPolicy(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_and_policy_url))))
    }
}
