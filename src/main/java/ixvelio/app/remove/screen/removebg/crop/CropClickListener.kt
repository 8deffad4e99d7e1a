/*
 * Handles the crop screen's two buttons, chosen by action. Action 0 starts the crop with the
 * view's current rectangle and the editor's rectangle, and any other value goes back without
 * cropping; each path logs its own analytics event.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.launch

class CropClickListener(
    private val fragment: CropImageFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The rectangle is read at click time, so the crop uses what the user sees now;
                // binding is non-null only while the fragment's view exists.
                val cropRect = fragment.binding!!.cropImageView.cropRect
                val viewModel = fragment.passportViewModel
                viewModel.viewModelScope.launch {
                    // The crop runs in the crop view model's scope, not the view's scope.
                    viewModel.cropImage(cropRect, fragment.bgViewModel.uiState.value.cropRect)
                }
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CROP_CLICK_DONE", Bundle())
            }
            else -> {
                fragment.findNavController().navigateUp()
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CROP_CLICK_CLOSE", Bundle())
            }
        }
    }
}
