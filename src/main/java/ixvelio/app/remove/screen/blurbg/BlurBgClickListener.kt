/*
 * Handles two buttons of BlurBgActivity, chosen by mode. Mode 0 clears the selected filter and
 * hides the intensity slider. Any other value opens EditMaskActivity for the current image and
 * mask through the activity's editMaskLauncher.
 */
package ixvelio.app.remove.screen.blurbg

import android.content.Intent
import android.view.View
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity

class BlurBgClickListener(
    val activity: BlurBgActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.viewModel.selectFilter(null)
                activity.binding.intensitySliderGroup.visibility = View.GONE
            }

            else -> {
                // Without a mask the tap does nothing. The two extra keys must match the ones the
                // mask editor reads.
                val mask = activity.viewModel.mask ?: return
                val imageUri = activity.viewModel.source.imageUri.value
                val intent = Intent(activity, EditMaskActivity::class.java).apply {
                    putExtra("extra_image_uri", imageUri)
                    putExtra("extra_mask_uri", mask)
                }
                activity.editMaskLauncher.launch(intent)
            }
        }
    }
}
