/*
 * Shows a full-screen dialog that cannot be cancelled and follows one video-enhance task while it
 * uploads and is processed. The task arrives through the "video_task" argument. onViewCreated
 * pushes it into the view model's taskState, and observeUploadState collects uiState4 to refresh
 * the title, the action button's label and the progress percentage. When a collected task is
 * completed or is a failed AI task, the whole task is sent back as a fragment result under "data"
 * and the dialog dismisses itself. A tap on the action button acts according to its current label,
 * so its behaviour follows whatever state was last collected.
 */
package app.video.enhance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.editor.core.BaseDialogFragment
import app.editor.core.SubscriptionViewModel
import app.home.HomeLauncher
import app.video.ArgumentDelegate
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask

class EnhanceVideoUploadDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier, from observeUploadState or the click
     * handler, throws because it is lateinit.
     */
    private lateinit var binding: EnhanceVideoUploadingBinding

    private val uploadViewModel: VideoEnhancerViewModel by viewModel()

    /**
     * Backed by ArgumentDelegate with key "video_task" and default null; onViewCreated stops with
     * requireNotNull if nothing was supplied.
     */
    var inputTask: EnhanceVideoTask? by ArgumentDelegate("video_task", null)

    override fun observeUploadState() {
        super.observeUploadState()
        val uploadState = uploadViewModel.uiState4
        // Collection is tied to the view's lifecycle, so it stops when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Before isVideoUploaded the texts read "uploading" and "cancel"; after it they switch
            // to the processing title and "view later".
            uploadState.collect { task: EnhanceVideoTask ->
                binding.username.text = if (task.isVideoUploaded) getString(R.string.video_enhancer_ai_processing_title) else getString(R.string.uploading_video)
                binding.password.text =
                    if (task.isVideoUploaded) getString(R.string.common_view_later) else getString(R.string.common_cancel)
                // Completed and failed tasks take the same exit: the task goes back under "data"
                // and the dialog closes, so the receiver must tell the two apart itself.
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state was saved.
                if (task.isCompleted) {
                    sendFragmentResult(
                        bundleOf("data" to task),
                        TAG,
                    )
                    dismissAllowingStateLoss()
                } else if (task.isFailedAITask()) {
                    sendFragmentResult(
                        bundleOf("data" to task),
                        TAG,
                    )
                    dismissAllowingStateLoss()
                } else {
                    // Only unfinished tasks reach here; a progress of 42 shows as "42%".
                    binding.targetAddress.text = "${task.progress}%"
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DimBackgroundDialog
    }

    override fun getViewModel(): SubscriptionViewModel {
        return uploadViewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DimBackgroundDialog(requireContext(), R.style.DimBackgroundDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_enhance_video_uploading, null, false)
        // Tracks the id of the view being looked up, for the error message if it is missing
        var missingId = R.id.btn_action
        // Required children are looked up in order: btn_action, progress, tv_progress, tv_title.
        // missingId always names the next one, so the first absent view decides the error.
        val actionButton = ViewBindings.findChildViewById<TextView>(view, R.id.btn_action)
        if (actionButton != null) {
            missingId = R.id.progress
            // The progress indicator must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress) != null) {
                missingId = R.id.tv_progress
                val progressText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_progress)
                if (progressText != null) {
                    missingId = R.id.tv_title
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (titleText != null) {
                        // Field names do not match the views: password holds the action button,
                        // targetAddress the progress text, and username the title. The root must
                        // be a LinearLayout or the cast throws.
                        val binding = EnhanceVideoUploadingBinding(
                            proxyAddress = view as LinearLayout,
                            password = actionButton,
                            targetAddress = progressText,
                            username = titleText
                        )
                        this.binding = binding
                        // Back presses and outside taps cannot close the dialog; only a finished
                        // task or the action button leaves it.
                        isCancelable = false
                        return binding.proxyAddress
                    }
                }
            }
        }
        // If only tv_title is missing, the message carries that view's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to resize, so the method returns early.
        val currentDialog = dialog ?: return
        val window = currentDialog.window!!
        // The window fills the screen so the dimmed background covers everything.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = requireNotNull(inputTask)
        uploadViewModel.taskState.update { task }
        // A token is requested only for a task that is not completed and has a blank taskId.
        // Success or failure is handed to onFcmTokenResult.
        if (!task.isCompleted && task.taskId.isBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                uploadViewModel.onFcmTokenResult(tokenTask)
            }
        }
        binding.password.setOnClickListener {
            // The branch compares the shown label with the cancel string, so it depends on the
            // text observeUploadState set last.
            if (binding.password.text == getString(R.string.common_cancel)) {
                // The local video is deleted before the activity finishes, because both run in
                // sequence inside one coroutine.
                lifecycleScope.launch {
                    uploadViewModel.deleteLocalVideo()
                    requireActivity().finish()
                }
            } else {
                HomeLauncher.openHome(requireContext())
            }
        }
        Firebase.analytics.logEvent("VIDEO_ENHANCER_UPLOAD_LAUNCH", Bundle())
    }

    companion object {
        /**
         * Passed with every result sent from observeUploadState.
         */
        private const val TAG = "VideoEnhancerUploadDialogFragment"
    }
}
