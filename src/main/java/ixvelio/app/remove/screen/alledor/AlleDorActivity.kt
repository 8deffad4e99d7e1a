package ixvelio.app.remove.screen.alledor

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import analytics.AnalyticsHolder
import app.actions.CompareTouchListener
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import app.settings.AlleDorBinding
import app.watermark2.AppUtils
import appcontext.AppContextHolder
import insets.ViewInsets
import java.io.File
import kotlinx.coroutines.delay
import loader.ImageLoaderFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.IntentHelper
import request.ImageRequestBuilder
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ui.loader.AdManager
import uistate.AiArtUiEvent
import uistate.MessageState

class AlleDorActivity : BaseEditorActivity() {
    /**
     * Unsynchronized lazy, so the binding must only be touched from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlleDorBinding.inflate(layoutInflater)
    }
    private val adManager: AdManager by inject()
    private val styleController by lazy {
        AlleDorStyleEpoxyController()
    }
    override val bottomBar: EditorBottomBar
        get() = binding.bottomBar
    override val hideTarget: View
        get() = binding.hideTarget

    override val bottomAnchor: View
        get() = binding.bottomAnchor
    /**
     * Registered as a property initializer so it exists before the activity starts; the result is
     * ignored.
     */
    private val animeEffectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override val alleDorViewModel: AlleDorViewModel by viewModel()
    override val viewModel: SubscriptionViewModel
        get() = alleDorViewModel

    override fun initUi() {
        // When an image is already present, the saved-image counter goes up by one and the image
        // file is returned as an "anime" result; with no image nothing happens.
        alleDorViewModel.uiState.value.imageState?.let {
            val count = AppUtils.getInt(AppContextHolder.get(), "SAVED_ANIME_IMAGE_COUNT") + 1
            AppUtils.putInt(AppContextHolder.get(), "SAVED_ANIME_IMAGE_COUNT", count)
            Uri.fromFile(File(it.path))
        }?.let {
            returnResult(it, "anime")
        }
    }

    override fun onBottomBarReady() {
        launchAnimePicker()
    }

    fun showImage(imageUri: Uri) {
        binding.zoomImage.apply {
            engine.c()
            val zoomImage = this
            ImageLoaderFactory.get(context).enqueue(ImageRequestBuilder(context).apply {
                data = imageUri

                // zoomImage holds the view because inside apply, this is the request builder.
                target(zoomImage)
            }.build())
        }
    }

    fun launchAnimePicker() {
        val intent = IntentHelper.createIntent(this, "select_anime_effect")
        animeEffectLauncher.launch(intent)
    }

    private fun updateUi(state: AlleDorUiState) {
        // A state without an image leaves the current picture on screen.
        state.imageState?.let {
            showImage(Uri.fromFile(File(it.path)))
        }
    }

    override fun onBackPressed() {
        closeEditor()
        AnalyticsHolder.get().logEvent("ANIME_EDITOR_CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewInsets.applyTopInset(binding.topBar)
        binding.topBar.setSaveButtonVisible(false)
        // The back slot shows a refresh icon, and tapping it clears the selected effect.
        binding.topBar.setBackIconRes(R.drawable.ic_refresh)
        binding.topBar.setOnClicksListener {
            alleDorViewModel.selectEffect(null)
        }
        ViewInsets.applyBottomInset(binding.contentView, 46f)
        ViewInsets.applyBottomInset(binding.footerView, 0f)
        styleController.callbacks = StyleCallbacks(this)
        binding.styleList.setController(styleController)
        binding.pager.registerOnPageChangeCallback(PageCallback(this))
        binding.actionButton.setOnClickListener {
            // Cleared before the apply event is sent.
            alleDorViewModel.showImmediately.value = false
            onUiEvent(AlleDorPageUiEvent.APPLY_EFFECT)
        }
        binding.menu.setCallbacks(
            MenuCallbacks(this)
        )
        binding.touchArea.setOnTouchListener(CompareTouchListener(this))
        setupBottomBar(binding.bottomBar, R.string.home_subtitle_anime)
        binding.previewButton.setOnClickListener {
            AppUtils.launchInMainScope {
                // Show an interstitial ad first when one is ready
                if (adManager.isAdReady()) {
                    // The ad callback is empty, so processing waits only the fixed 300 ms, not for
                    // the ad to close.
                    adManager.showAd(this@AlleDorActivity) {}
                    delay(300L)
                }
                alleDorViewModel.processSelectedEffect()
            }
        }
        binding.unlockView.setUnlockButtonClickListener {
            startSubscription(source = UnlockAlleDorScreen)
        }
        AppUtils.launchInActivityScope(this) {
            alleDorViewModel.uiState.collect(::updateUi)
        }
        AnalyticsHolder.get().logEvent("ANIME_EDITOR_LAUNCH", Bundle())
    }

    /**
     * Only REFRESH is handled; every other event is ignored.
     */
    override fun onUiEvent(event: AiArtUiEvent) {
        when (event) {
            AlleDorPageUiEvent.REFRESH -> {
                alleDorViewModel.processSelectedEffect()
            }

            else -> {}
        }
    }

    override fun onError(errorState: MessageState) {
        // A toast error closes the screen; other errors go to the base handling.
        if (errorState is ShowToast) {
            finish()
        } else super.onError(errorState)
    }
}
