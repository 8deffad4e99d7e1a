/*
 * Handles a click in the enhancer editor, with the action chosen by kind. A kind of 0 logs a back
 * event and goes back. Any other value logs the start event with the current quality, then passes
 * a gate before processing starts. Premium users, and users whose saved count is 0, start at once.
 * Otherwise FHD goes through a rewarded ad, and every other quality opens the premium plan screen.
 */
package app.video.enhance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.video.quality.VideoQuality
import app.premium.PremiumPlanIntents
import app.watermark2.AppUtils.getInt as getInt2
import app.watermark2.AppUtils.isPremiumUser
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

class EditorClickHandler(
    private val activity: VideoEnhancerEditorActivity,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                Firebase.analytics.logEvent("ENHANCE_VIDEO_CLICK_BACK", Bundle())
                activity.onBackPressed()
                return

            }

            else -> {
                Firebase.analytics.logEvent(
                    "ENHANCE_VIDEO_START_ENHANCE",
                    bundleOf("quality" to activity.binding.qualityView.currentQuality.value)
                )
                // Playback is paused before any branch is taken, so it stays paused even when the
                // premium screen or an ad appears instead of processing.
                activity.binding.trimmerView.pausePlayback()
                if (isPremiumUser()) {
                    activity.startProcessing()
                } else {
                    // A saved count of 0 lets a non-premium user start without an ad or the
                    // premium screen.
                    if (getInt2(IxveLioApplication.appContext, "SAVED_ENHANCE_VIDEO_COUNT") == 0) {
                        activity.startProcessing()
                    } else {
                        if (activity.binding.qualityView.selectedQuality == VideoQuality.QUALITY_FHD) {
                            val onRewardEarned = { activity.startProcessing() }
                            activity.editorViewModel.setLoading(false)
                            val adManager = activity.adManager
                            // Processing starts only when the ad reports true; a false result
                            // leaves the editor as it is, with loading already turned off.
                            val onAdResult: (Boolean) -> Unit = { rewarded -> if (rewarded) onRewardEarned() }
                            // Without a rewarded ad the user is let through directly.
                            if (adManager.canShowRewardedAd()) {
                                adManager.rewardedAd.show(activity, onAdResult)
                            } else {
                                onAdResult(true)
                            }
                        } else {
                            // This branch only opens the premium plan screen through
                            // premiumLauncher; it does not start processing.
                            val intent = PremiumPlanIntents.createIntent(activity, "select_enhance_video_quality")
                            activity.premiumLauncher.launch(intent)
                        }

                    }
                }

            }
        }
    }
}
