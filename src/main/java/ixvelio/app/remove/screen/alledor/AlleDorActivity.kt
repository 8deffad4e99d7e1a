/*
 * An editor screen that applies anime-style effects to an input image. It collects the view
 * model's uiState and redraws from it: the image shown, the effect list fed to
 * AlleDorStyleEpoxyController, the done button and the loading popup. Taps on the preview button,
 * style list, menu and top bar go to the view model. Once a processed image exists, initUi bumps a
 * saved-image count in preferences and returns the image's file Uri as the "anime" result. The
 * picker opened at start and from the unlock view goes through animeEffectLauncher.
 */
package ixvelio.app.remove.screen.alledor

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.actions.CompareTouchListener
import app.fenraro.CollageActionListener
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import app.settings.AlleDorBinding
import app.watermark2.AppUtils
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.launch
import java.io.File
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.IntentHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ui.loader.AdManager
import uievent.UiEvent
import utils.launchInActivityScope
import viewutils.fitBottomInset
import viewutils.fitTopInset

class AlleDorActivity : BaseEditorActivity() {
    /**
     * Created on first use, in onCreate's setContentView; the NONE mode takes no lock, so it is
     * read only from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlleDorBinding.inflate(layoutInflater)
    }
    private val adManager: AdManager by inject()
    private val styleController by lazy {
        AlleDorStyleEpoxyController()
    }
    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    override fun getHideTarget(): View = binding.hideTarget

    override fun getBottomAnchor(): View = binding.bottomAnchor
    /**
     * Registered as a field so it exists before the activity starts; the empty callback discards
     * whatever the picker returns.
     */
    private val animeEffectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    val alleDorViewModel: AlleDorViewModel by viewModel()
    override val viewModel: SubscriptionViewModel
        get() = alleDorViewModel

    /**
     * Does nothing when no processed image exists. Otherwise the stored count goes up by one
     * before returning, for example from 4 to 5, and this happens on every call that has an image,
     * so repeated done presses each add one.
     */
    override fun initUi() {
        alleDorViewModel.uiState.value.imageState?.let {
            val count = AppUtils.getInt(IxveLioApplication.instance, "SAVED_ANIME_IMAGE_COUNT") + 1
            AppUtils.putInt(IxveLioApplication.instance, "SAVED_ANIME_IMAGE_COUNT", count)
            Uri.fromFile(File(it.path))
        }?.let {
            returnResult(it, "anime")
        }
    }

    override fun onBottomBarReady() {
        // The effect picker opens each time the base class reports the bottom bar ready.
        launchAnimePicker()
    }

    fun showImage(imageUri: Uri) {
        binding.zoomImage.apply {
            engine.clear()
            val zoomImage = this
            // The request is enqueued, so the image appears asynchronously, drawn into the zoom
            // view itself as the target.
            context.imageLoader.enqueue(ImageRequest.Builder(context).apply {
                data(imageUri)

                target(zoomImage)
            }.build())
        }
    }

    fun launchAnimePicker() {
        val intent = IntentHelper.createIntent(this, "select_anime_effect")
        animeEffectLauncher.launch(intent)
    }

    private fun updateUi(state: AlleDorUiState) {
        // Without a picture made, the original is shown (as StateBindingDispatcher draws the
        // screen), with the effects, the selection, done once there is a picture, and loading.
        showImage(state.imageState?.let { Uri.fromFile(File(it.path)) } ?: alleDorViewModel.getInputUri())
        // Each of these assignments makes the controller request a model rebuild.
        styleController.styles = state.effects
        styleController.selectedStyle = state.selectedEffect?.styleId
        // Matches initUi, which returns nothing until a processed image exists.
        binding.bottomBar.setButtonDoneEnabled(state.imageState != null)
        if (state.isProcessing) showLoading(getString(R.string.popup_loading_anime_transform)) else hideLoading()
    }

    override fun onBackPressed() {
        closeEditor()
        Firebase.analytics.logEvent("ANIME_EDITOR_CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.topBar.fitTopInset()
        binding.topBar.setSaveButtonVisible(false)
        // The top bar's back slot shows a refresh icon, and its click clears the selected effect
        // instead of leaving the screen.
        binding.topBar.setBackIconRes(R.drawable.ic_refresh)
        binding.topBar.onClicksListener = object : CollageActionListener {
            override fun onBackClick() = alleDorViewModel.selectEffect(null)
        }
        binding.contentView.fitBottomInset(46f)
        binding.footerView.fitBottomInset(0f)
        styleController.callbacks = StyleCallbacks(this)
        binding.styleList.setController(styleController)
        binding.pager.registerOnPageChangeCallback(PageCallback(this))
        binding.actionButton.setOnClickListener {
            alleDorViewModel.showImmediately.value = false
            // APPLY_EFFECT ends in initUi, which returns the processed image if there is one.
            onEvent(AlleDorPageUiEvent.APPLY_EFFECT)
        }
        binding.menu.setOnClickListener(
            MenuCallbacks(this)
        )
        // Held, the original is shown; released, the picture made.
        binding.touchArea.setOnTouchListener(CompareTouchListener(this, 9))
        setupBottomBar(binding.bottomBar, R.string.home_subtitle_anime)
        binding.previewButton.setOnClickListener {
            lifecycleScope.launch {
                // Show an interstitial ad first when one is ready
                if (adManager.isAdReady()) {
                    adManager.showAd(this@AlleDorActivity) {}
                    // Processing starts after a fixed 300 ms wait, not when the ad closes, since
                    // showAd's callback is empty.
                    delay(300L)
                }
                alleDorViewModel.processSelectedEffect()
            }
        }
        binding.unlockView.setOnClickListener {
            launchAnimePicker()
        }
        launchInActivityScope {
            // Every state emitted while this scope is active is drawn by updateUi.
            alleDorViewModel.uiState.collect(::updateUi)
        }
        Firebase.analytics.logEvent("ANIME_EDITOR_LAUNCH", Bundle())
    }

    /**
     * REFRESH makes the picture again; APPLY_EFFECT returns the picture made, as the done button
     * does.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            AlleDorPageUiEvent.REFRESH -> {
                alleDorViewModel.processSelectedEffect()
            }

            AlleDorPageUiEvent.APPLY_EFFECT -> initUi()

            else -> {}
        }
    }

    override fun onError(errorCode: Int, retryEvent: UiEvent?) {
        // A ShowToast retry event closes the screen; every other error goes to the base handling.
        if (retryEvent is ShowToast) {
            finish()
        } else super.onError(errorCode, retryEvent)
    }
}
