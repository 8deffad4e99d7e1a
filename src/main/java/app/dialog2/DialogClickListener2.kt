/*
 * Handles clicks for the rating dialog, where the action code given at construction decides what a
 * click does. Codes 0 and 1 close or hand off to rateCallback. Code 2 submits the rating. Codes 3
 * to 7 set one to five stars, and any other code sets five. On submit, selectedStars of 5 opens
 * the store listing, 1 to 4 opens a feedback email, and 0 shows a toast and leaves the dialog
 * open. Both submit paths store "submitted_rating" as true and then dismiss.
 */
package app.dialog2

import analytics.AnalyticsHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import extensions.sendFeedbackEmail
import preferences.appPreferences
import ixvelio.app.remove.R
import extensions.putPreference

class DialogClickListener2(private val fragment: RatingDialogFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AnalyticsHolder.getInstance().logEvent("POPUP_RATE_APP_CLICK_CLOSE", Bundle())
                fragment.dismiss()
            }
            // Logs the same close event as code 0 but does not dismiss; closing is left to
            // rateCallback, and nothing happens when it is null.
            1 -> {
                AnalyticsHolder.getInstance().logEvent("POPUP_RATE_APP_CLICK_CLOSE", Bundle())
                fragment.rateCallback?.invoke()
            }
            2 -> {
                if (fragment.selectedStars == 5) {
                    AnalyticsHolder.getInstance().logEvent("POPUP_RATE_APP_CLICK_LIKE", Bundle())
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
                        fragment.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        fragment.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                        )
                    }
                    putPreference(appPreferences(), "submitted_rating", true)
                    val sessionManager = fragment.ratingHelper
                    if (sessionManager != null) {
                    }
                    fragment.dismiss()
                } else if (fragment.selectedStars > 0) {
                    AnalyticsHolder.getInstance().logEvent("POPUP_RATE_APP_CLICK_DISLIKE", Bundle())
                    val sessionManager2 = fragment.ratingHelper
                    if (sessionManager2 != null) {

                    }
                    putPreference(appPreferences(), "submitted_rating", true)
                    // The subject resource is formatted with a fixed version text as its argument.
                    val placeholder = fragment.getString(R.string.rating_email_subject, "7.4.7")
                    sendFeedbackEmail(fragment.requireContext(), placeholder)
                    fragment.dismiss()
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.popup_rating_toast_no_rating,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Maps the code to a star count by subtracting 2; for example, action 5 gives
            // updateStars(3).
            3 -> fragment.updateStars(1)
            4 -> fragment.updateStars(2)
            5 -> fragment.updateStars(3)
            6 -> fragment.updateStars(4)
            7 -> fragment.updateStars(5)
            else -> fragment.updateStars(5)
        }
    }
}
