/*
 * Shows the result of a video enhancement task passed in the "KEY_TASK" extra: the player gets the
 * enhanced and original videos, the quality can be changed and the video saved. processTask moves
 * the task on and runs at creation, after the launched activity returns, and on retry of network,
 * retry, download and video errors. A completed task downloads its enhanced video; otherwise an
 * upload dialog opens and its fragment result goes back to the view model. taskState drives the
 * player's sources, and the loading state turns the quality choice off.
 */
package ixvelio.app.remove.screen.video.enhance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.editor.core.ActivityHost
import app.settings.EnhanceVideoBinding
import clicks.setOnSingleClickListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.EnhanceTaskRepository
import app.video.enhance.EnhanceVideoViewModel
import app.video.enhance.EnhancerActionClick
import app.video.enhance.EnhanceVideoUploadDialogFragment
import app.video.enhance.onSaveResult
import app.video.enhance.saveVideo
import enhance.VideoDownloadErrorState
import enhance.VideoErrorState
import errors.ListItemHolder
import errors.NoNetworkState
import errors.RetryState
import app.watermark2.AppUtils.isNetworkAvailable
import state.LoadingState
import flows.collectWithLifecycle
import insets.applyNavigationBarMargin
import insets.applyStatusBarPadding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask

class VideoEnhancerActivity : ActivityHost() {
    var dialogHolder: EnhancerActionClick? = null
    val binding: EnhanceVideoBinding by lazy(LazyThreadSafetyMode.NONE) { EnhanceVideoBinding.inflate(layoutInflater) }
    override val viewModel: EnhanceVideoViewModel by viewModel()
    private val repository: EnhanceTaskRepository by inject()
    /**
     * Whatever the result code, the task is processed again on return.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        processTask()
    }

    /**
     * Without a network connection only a NoNetworkState error is set; retrying that error leads
     * back here.
     */
    fun processTask() {
        if (!isNetworkAvailable(this)) {
            viewModel.setErrorState(NoNetworkState())
            return
        }
        val value = viewModel.taskState.value
        // A completed task only needs its enhanced video downloaded; any other task is marked
        // pending and sent through the upload dialog.
        if (value.isCompleted) {
            viewModel.downloadEnhancedVideo()
        } else {
            viewModel.markUploadPending()
            val fragmentManager = supportFragmentManager
            val dialog = EnhanceVideoUploadDialogFragment()
            dialog.inputTask = value
            // Set before the dialog shows, with this activity as lifecycle owner; a new listener
            // for the same key replaces the old one, so repeated calls do not stack listeners.
            fragmentManager.setFragmentResultListener("VideoEnhancerUploadDialogFragment", this) { _, result ->
                viewModel.onUploadResult(result)
            }
            dialog.show(fragmentManager, null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Firebase.analytics.logEvent("VIDEO_ENHANCER_RESULT_CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // requireNotNull throws if the extra is missing, and the cast throws if it holds another
        // Parcelable type.
        val value = requireNotNull(intent.getParcelableExtra<Parcelable>("KEY_TASK")) as EnhanceVideoTask
        if (!value.isResultVideoDownloaded) {
            // The download runs in the activity's scope without blocking, so updateTask below runs
            // at once.
            lifecycleScope.launch { viewModel.downloadResultVideo(this@VideoEnhancerActivity, value) }
        }
        viewModel.updateTask(value)
        val quality = value.quality
        // Only "FHD" and "2K" change the label and icon; any other quality keeps the layout's
        // defaults.
        if (quality == "FHD") {
            binding.qualityText.text = getString(R.string.common_fhd_quality)
            binding.qualityOptionView.setQualityIcon(R.drawable.ic_hd_black_24dp)
        } else if (quality == "2K") {
            binding.qualityText.text = getString(R.string.common_2k_quality)
            binding.qualityOptionView.setQualityIcon(R.drawable.ic_enhance_video_2k_black_24dp)
        }

        binding.qualityOptionView.setOnOptionChangeListener { option -> viewModel.onQualityChanged(option) }
        // processTask reads taskState.value, so updateTask is called before it.
        processTask()
        Firebase.analytics.logEvent("VIDEO_ENHANCER_RESULT_LAUNCH", Bundle())

        applyStatusBarPadding(binding.toolbar)
        applyNavigationBarMargin(binding.qualityOptionView, 16f)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayerView.releasePlayers()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayerView.pausePlayers()
    }

    /**
     * These four error kinds retry by processing the task again; any other kind gets
     * ActivityHost's handling.
     */
    override fun onErrorRetry(errorState: ListItemHolder) {
        when (errorState) {
            is NoNetworkState, is RetryState, is VideoDownloadErrorState, is VideoErrorState -> processTask()
            else -> super.onErrorRetry(errorState)
        }
    }

    /**
     * Dismissing any error closes the screen.
     */
    override fun onErrorDismiss(errorState: ListItemHolder) {
        finish()
    }

    override fun observeData() {
        viewModel.saveResult.collectWithLifecycle(this) { result ->
            viewModel.onSaveResult(this@VideoEnhancerActivity, result)
        }
        // Every task update sets both player sources again; a null path gives a null Uri.
        viewModel.taskState.collectWithLifecycle(this) { task ->
            binding.videoPlayerView.setSources(task.localPath?.let(Uri::parse), task.originPath?.let(Uri::parse))
        }

        // distinctUntilChanged keeps repeated states from setting isEnabled again: loading,
        // loading, then a non-loading state gives true, false, so the view is disabled once and
        // enabled once.
        viewModel.uiStateFlow.map { it is LoadingState && it.isLoading }.distinctUntilChanged().collectWithLifecycle(this) { isLoading ->
            binding.qualityOptionView.isEnabled = !isLoading
        }
    }

    override fun setupViews() {
        binding.downloadButton.setOnSingleClickListener { viewModel.saveVideo(this@VideoEnhancerActivity) }
        binding.closeButton.setOnSingleClickListener { finish() }
        binding.videoPlayerView.loadVideoCompleteListener = { viewModel.onVideoLoaded() }
    }

    companion object {
        /** Opens the result screen for the task (KEY_TASK). */
        fun newIntent(context: Context, task: EnhanceVideoTask): Intent =
            Intent(context, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", task)
    }
}
