/*
 * Handles the confirm sheet's callbacks by kind. Kind 0 dismisses the sheet. Kind 1 sends true
 * under "data" with the result key "BackgroundGenerationConfirmDialogFragment", then dismisses.
 * Any other kind loads the Uri it receives into the image.
 */
package dialog

import android.net.Uri
import androidx.core.os.bundleOf
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import navigation.IntentFactory.sendFragmentResult as setResult
import ixvelio.app.remove.R

class ConfirmDialogClickHandler(
    private val dialog: BackgroundGenerationConfirmDialogFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Close
                dialog.dismiss()
            }
            1 -> {
                // Try Now
                setResult(bundleOf("data" to true), "BackgroundGenerationConfirmDialogFragment", dialog)
                dialog.dismiss()
            }
            else -> {
                // Thumbnail callback
                val uri = value as Uri?
                (dialog.binding.imBg as ShapeableImageView).load(uri) {
                    // Shown while the image at uri is loading; value is cast to Uri?, so any other
                    // non-null type throws.
                    placeholder(R.drawable.ic_image_place_holder)
                }
            }
        }
    }
}
