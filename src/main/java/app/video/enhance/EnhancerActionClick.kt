/*
 * Handles the enhancer screen's save button. Discriminator 0 calls the view model's save directly;
 * any other value logs an analytics event and then picks one of three outcomes: save, show a
 * daily-limit dialog, or show a tier-selection dialog. Premium users save at once, and so do
 * others while their stored saved count is 0. Everyone else is checked against the daily limit for
 * "enhance_video". The tier dialog is given a discriminator-0 instance, so a save it triggers
 * skips all of these checks.
 */
package app.video.enhance

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AppContextHolder
import app.dialog2.DailyLimitDialog
import app.dialog2.SelectTierDialog
import app.watermark2.AppUtils
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

// Save actions of VideoEnhancerActivity: 0 saves directly, any other value runs the checked save flow.
class EnhancerActionClick(
    private val activity: VideoEnhancerActivity,
    private val discriminator: Int,
) : () -> Unit {
    override fun invoke() {
        when (discriminator) {
            // Discriminator 0 bypasses analytics and every gate below; it is the path used after
            // the tier dialog.
            0 -> activity.viewModel.save()
            else -> {
            val event: String
            val bundle = Bundle()
            event = "VIDEO_ENHANCER_RESULT_CLICK_SAVE"
            val analytics = Firebase.analytics
            analytics.logEvent(event, bundle)
            activity.binding.downloadButton.refreshDrawableState()
            if (AppUtils.isPremiumUser()) {
                activity.viewModel.save()
            } else {
                val savedCountKey = "SAVED_ENHANCE_VIDEO_COUNT"
                val context = AppContextHolder.appContext()
                // A stored value of 0 under this key lets the save skip the daily-limit check.
                if (AppUtils.getInt(context, savedCountKey) == 0) {
                    activity.viewModel.save()
                } else {
                    val viewModel = activity.viewModel
                    val service = "enhance_video"
                    // When the limit is reached, nothing is saved; the dialog only receives the
                    // service and the media type "video".
                    if (viewModel.isDailyLimitReached(service)) {
                        val fm = activity.getSupportFragmentManager()
                        val dialog = DailyLimitDialog()
                        val args = androidx.core.os.bundleOf(
                            Pair("service", service),
                            Pair("media_type", "video"),
                        )
                        dialog.setArguments(args)
                        dialog.show(fm, null)
                    } else {
                        // The wrapped action has discriminator 0, so a save started from the tier
                        // dialog does not rerun these checks.
                        val listener = SelectTierListener(activity, EnhancerActionClick(activity, 0))
                        val fm = activity.getSupportFragmentManager()
                        val melvovan = "snap_bg"
                        val dialog = SelectTierDialog()
                        val args = androidx.core.os.bundleOf(Pair("BUNDLE_SERVICE", melvovan))
                        dialog.setArguments(args)
                        dialog.listener = listener
                        dialog.show(fm, "DownloadEnhanceImageFragment")
                    }
                }
            }
            }
        }
    }
}
