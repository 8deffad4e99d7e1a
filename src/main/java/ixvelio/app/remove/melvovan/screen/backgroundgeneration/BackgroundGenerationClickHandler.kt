/*
 * Routes the background generation screen's callbacks to the activity. The index fixed at
 * construction picks which event an instance handles and what type its input must be. Indices 0
 * and 1 take a View for back and resize, 2 takes the template categories, 3 takes the pro flag,
 * and any other index takes a tapped Template. Resize opens ResizeBackgroundGenerationBottomSheet,
 * with BackgroundGenerationResultListener receiving its result. A ready local background opens a
 * confirm dialog whose answer goes to ConfirmDialogResultListener.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import common.isPremiumUser
import common.orFalse
import dialog.BackgroundGenerationConfirmDialogFragment
import files.isLocalFile
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import tasks.ConfirmDialogResultListener

class BackgroundGenerationClickHandler(
    private val activity: BackgroundGenerationActivity,
    private val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                // The cast is only a check, so a caller passing anything but a View for this index
                // gets a ClassCastException.
                input as View
                activity.onBackPressed()
            }
            1 -> {
                input as View
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_RESIZE", Bundle())
                ResizeBackgroundGenerationBottomSheet.show(
                    activity.viewModel.aspectRatio,
                    activity.supportFragmentManager,
                    activity,
                    BackgroundGenerationResultListener(activity)
                )
            }
            2 -> {
                input as List<MelvoVanHomeTemplateCategory>
                activity.controller.setItems(input)
                input.firstOrNull()?.items?.let {
                    // The previous progress animation is cancelled first so that only one job
                    // drives the bar for each new category list. It runs on lifecycleScope, so it
                    // also stops when the activity is destroyed. Only the first category's items
                    // are tracked.
                    activity.job?.cancel()
                    activity.job = activity.lifecycleScope.launch {
                        activity.updateGenerationProgress(it)
                    }
                }
            }
            3 -> {
                activity.controller.setPro(input as Boolean)
            }

            else -> {
                input as Template
                // A pro-only template chosen by a free user goes to the image picker instead of
                // the confirm dialog.
                if (input.requiredPro.orFalse() && !isPremiumUser()) {
                    activity.launchImagePicker()
                } else {
                    // Templates without a background image path are ignored, and so are ones whose
                    // path is not a local file.
                    val path = input.background?.image?.path ?: return
                    if (path.isLocalFile()) {
                        val fragmentManager = activity.supportFragmentManager
                        val listener = ConfirmDialogResultListener(19, activity, input)
                        val confirmDialog = BackgroundGenerationConfirmDialogFragment()
                        confirmDialog.arguments = androidx.core.os.bundleOf("data" to input)
                        fragmentManager.setFragmentResultListener(
                            "BackgroundGenerationConfirmDialogFragment",
                            activity,
                            listener
                        )
                        confirmDialog.show(fragmentManager, null)
                    }
                }
            }
        }
    }
}
