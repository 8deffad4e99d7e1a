/*
 * Performs one save-result sheet action chosen by discriminator. Value 0 opens home and finishes
 * the host activity; 1 dismisses the sheet; 2 shares the saved video through a chooser; 3 logs an
 * analytics event and opens home with service "enhance_video". Any other value opens home with no
 * service.
 */
package app.video.enhance

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.home.HomeLauncher

/** Click handlers of [SaveResultBottomSheetFragment], selected by [discriminator]. */
class SaveResultClickAction(
    private val fragment: SaveResultBottomSheetFragment,
    private val discriminator: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (discriminator) {
            0 -> {
                val activity = fragment.activity
                // A detached fragment has no activity, in which case the click does nothing.
                if (activity != null) {
                    HomeLauncher.openHome(activity)
                    activity.finish()
                }
            }
            1 -> fragment.dismiss()
            2 -> {
                val uri = fragment.videoUri
                // With no Uri in the arguments the share click does nothing.
                if (uri != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    // The wildcard video type lets any app accepting video appear in the chooser.
                    intent.type = "video/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    fragment.startActivity(Intent.createChooser(intent, "Share Video"))
                }
            }
            3 -> {
                val bundle = Bundle()
                bundle.putString("session_id", "")
                bundle.putString("image_id", "")
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle)
                HomeLauncher.openHome(fragment.requireContext(), serviceId = "enhance_video")
            }
            else -> HomeLauncher.openHome(fragment.requireContext())
        }
    }
}
