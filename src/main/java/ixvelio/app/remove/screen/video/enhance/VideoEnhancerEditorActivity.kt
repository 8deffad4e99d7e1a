package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.editor.core.ActivityHost
import app.settings.EnhanceVideoEditorBinding
import clicks.setOnSingleClickListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.RemoteConfigManager
import core.AppContextHolder
import app.config2.EnhanceTaskRepository
import app.video.enhance.EditorClickHandler
import app.video.enhance.VideoEnhancerEditorViewModel
import app.video.enhance.ViewModelProviderLambda
import app.watermark2.AppUtils.getInt
import app.watermark2.AppUtils.isPremiumUser
import app.watermark2.AppUtils.isTrue
import app.watermark2.AppUtils.putInt
import insets.applyNavigationBarMargin
import insets.applyStatusBarPadding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.VideoEnhancerConfig
import ui.loader.AdManager

/**
 * Lets the user trim the video given as the intent's data before enhancing it. The trimmer's
 * maximum length comes from remote config, pro or free, and is set again at setup and after the
 * premium screen returns. startProcessing starts one trim job at a time, and resultLauncher closes
 * this screen when the next step returns RESULT_OK. On creation, non-premium users also get the
 * trimmer tooltip until its stored count reaches a configured limit.
 */
class VideoEnhancerEditorActivity : ActivityHost() {

    /**
     * Holds the last trim job so startProcessing can ignore taps while it is running.
     */
    var processingJob: Job? = null

    val binding: EnhanceVideoEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        EnhanceVideoEditorBinding.inflate(layoutInflater)
    }

    override val viewModel: VideoEnhancerEditorViewModel by viewModel()

    /** The same view model, as the editor's helpers look it up (ViewModelProviderLambda). */
    val editorViewModel: VideoEnhancerEditorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviderLambda(this, 1).invoke() as VideoEnhancerEditorViewModel
    }

    private val repository: EnhanceTaskRepository by inject()

    /** The ads of the enhance button's FHD unlock (ViewModelProviderLambda kind 0). */
    val adManager: AdManager by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviderLambda(this, 0).invoke() as AdManager }

    /**
     * The limit is computed again whatever the result, since it depends on isPremiumUser.
     */
    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateDurationLimit()
    }

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    fun updateDurationLimit() {
        val isPremium = isPremiumUser()

        val config: VideoEnhancerConfig = RemoteConfigManager.getVideoEnhancerConfig()

        val maxDuration = if (isPremium) {
            config.proMaxDuration
        } else {
            config.freeMaxDuration
        }
        // A missing config value falls back to 15 seconds: 15 becomes 15000 ms for
        // maxTrimDuration, and the tooltip shows 15000 / 1000 = 15.
        val limitSeconds = maxDuration ?: 15

        // Applies the limit to the trimmer and shows it in its tooltip.
        val trimmerView = binding.trimmerView
        trimmerView.maxTrimDuration = TimeUnit.MILLISECONDS.convert(limitSeconds.toLong(), TimeUnit.SECONDS)
        val tooltipText = trimmerView.binding.tooltipView as TextView
        tooltipText.text = trimmerView.context.getString(
            R.string.tooltip_enhance_video_duaration_limited,
            trimmerView.maxTrimDuration / 1000
        )
        // This is called after maxTrimDuration is set, so it sees the new limit.
        trimmerView.resetRange()

        // Sets the premium view to the same status that chose the limit.
        binding.premiumView.setPro(isPremium)
    }

    fun startProcessing() {
        val job = processingJob
        // While the previous job is active, the call returns without starting a second trim.
        if (isTrue(job?.isActive)) {
            return
        }
        // Loading is set before the launch, so the UI shows it before trimming starts.
        viewModel.setLoading(true)
        processingJob = lifecycleScope.launch { viewModel.trimVideo(this@VideoEnhancerEditorActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        putInt(AppContextHolder.appContext(), "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS", 2)

        val videoUri = intent.data
        // Without intent data, no video is loaded.
        if (videoUri != null) {
            lifecycleScope.launch { viewModel.loadVideo(this@VideoEnhancerEditorActivity, videoUri) }
        }

        Firebase.analytics.logEvent("ENHANCE_VIDEO_LAUNCH", Bundle())

        val count = getInt(AppContextHolder.appContext(), "KEY_VIDEO_ENHANCER_TOOLTIP")
        // A missing config value falls back to 3. With a stored count of 2, the tooltip shows and
        // the count becomes 3; on the next creation 3 < 3 is false, so it stops. Premium users
        // neither see it nor add to the count.
        val shouldShowTooltip = count < (RemoteConfigManager.getVideoEnhancerConfig().timeShowTooltip ?: 3)
        if (!isPremiumUser() && shouldShowTooltip) {
            binding.trimmerView.tooltipPending = true
            // Reads the stored count again instead of reusing count; both hold the same value
            // here, so the result is count + 1.
            val newCount = getInt(AppContextHolder.appContext(), "KEY_VIDEO_ENHANCER_TOOLTIP") + 1
            putInt(AppContextHolder.appContext(), "KEY_VIDEO_ENHANCER_TOOLTIP", newCount)
        }

        applyStatusBarPadding(binding.toolbar)
        applyNavigationBarMargin(binding.enhanceButton, 16f)
    }

    /** The too-large video is kept as it is: the trimmer shows its first frame. */
    fun fetchFirstFrame() {
        binding.trimmerView.seekTo(0)
    }

    /**
     * The too-large video's notice is accepted: the quality choice comes back (a rewarded ad
     * would come first; ads have no fill here).
     */
    fun showRewardedAfterLoadVideoEditorProcessing() {
        binding.qualityView.visibility = android.view.View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.trimmerView.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        binding.trimmerView.pausePlayback()
    }

    override fun setupViews() {
        // The limit and the premium view are set before the click listeners are attached, so
        // processing cannot start under a stale limit.
        updateDurationLimit()

        binding.closeButton.setOnSingleClickListener { finish() }

        binding.enhanceButton.setOnSingleClickListener(EditorClickHandler(this, 1))
    }
}
