/*
 * Receives the two results the background generation screen waits for and refreshes its view
 * model. An activity result reloads the templates only when the user is premium, whatever the
 * result code. A fragment result carrying an AspectRatio under "data" stores that ratio and resets
 * the UI to its empty state with the current templates.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import common.isPremiumUser
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class BackgroundGenerationResultListener(
    private val activity: BackgroundGenerationActivity
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        if (isPremiumUser()) {
            with(activity.viewModel) {
                viewModelScope.launch {
                    loadTemplate(getTemplates())
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val aspectRatio = result.getParcelable<AspectRatio>("data")
        // A bundle without an aspect ratio leaves the current ratio and the UI untouched.
        if (aspectRatio != null) {
            with(activity.viewModel) {
                activity.viewModel.aspectRatio = aspectRatio
                viewModelScope.launch {
                    setEmptyUiState(getTemplates())
                }
            }
        }
    }

}
