package ixvelio.app.remove.screen.aihair

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.editor.core.BaseEditorActivity
import app.editor.core.EditorViewModel
import app.events.ErrorState
import app.events.UiEvent
import app.settings.AiHairBinding
import coil.load
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import extensions.combineErrorAndEvent
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.IntentHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.AIHairStyle
import ui.loader.AdManager
import views.applySystemWindowInsets
import views.useWaitingUI

class AiHairActivity : BaseEditorActivity() {

    /**
     * Unsynchronized lazy. The binding is only read from activity callbacks on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AiHairBinding.inflate(layoutInflater) }
    val adManager: AdManager by inject()
    private val styleController by lazy { AiHairStyleEpoxyController() }

    /**
     * The picker result is ignored. State is refreshed through updateWatermarkFlag in onResume.
     */
    private val selectEffectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override val viewModel: AiHairViewModel by viewModel()

    override fun onSaveResult() {
        val result = viewModel.uiState.value.result
        // With no result yet, nothing is saved.
        val uri = if (result == null) {
            null
        } else {
            Uri.fromFile(File(result.path))
        }
        if (uri != null) {
            saveImage(uri, "hair_ai")
        }
    }

    override fun provideBottomBar(): EditorBottomBar {
        return binding.bottomBar
    }

    override fun provideOverlayView(): View {
        return binding.overlayView
    }

    override fun provideContentView(): View {
        return binding.contentView
    }

    /**
     * The premium prompt uses the same picker as locked styles and the unlock button.
     */
    override fun showPremium() {
        openEffectPicker()
    }

    fun loadImage(uri: Uri) {
        val image = binding.image
        image.engine.c()
        image.load(uri)
    }

    fun openEffectPicker() {
        val intent = IntentHelper.premiumIntent(this, "select_anime_effect")
        selectEffectLauncher.launch(intent)
    }

    override fun onBackPressed() {
        handleBackPress()
        Firebase.analytics.logEvent("HAIR_AI__CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.applySystemWindowInsets()
        binding.toolbar.setSaveButtonVisible(false)
        // The back slot shows a refresh icon, but its clicks still go to handleBackPress.
        binding.toolbar.setBackIconRes(R.drawable.ic_refresh)
        binding.toolbar.setOnClicksListener {
            handleBackPress()
        }
        binding.topContainer.useWaitingUI(46f)
        binding.bottomContainer.useWaitingUI(0f)
        styleController.callbacks = object : AiHairStyleEpoxyController.Callbacks {
            override fun onStyleClick(style: AIHairStyle?) {
                // Premium styles without a preset preview need a pro account
                if (!viewModel.uiState.value.isProUser && style?.isPremium() == true && !style.isPresetPreviewAvailable()) {
                    openEffectPicker()
                    return
                }
                // A null style is passed through unchanged.
                viewModel.selectStyle(style)
            }
        }
        binding.styleList.setController(styleController)
        binding.selectButton.setOnClickListener {
            openEffectPicker()
        }
        // The compare button is hidden while the edit view is zooming.
        binding.editView.setCallbacks { zooming ->
            binding.compareButton.isVisible = !zooming
        }
        binding.compareButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // The original is shown only while the button is held. CANCEL also ends it so it
                // cannot stay stuck.
                MotionEvent.ACTION_DOWN -> binding.editView.compare(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.editView.compare(false)
            }
            // Consuming the event is what keeps ACTION_UP and ACTION_CANCEL coming to this
            // listener.
            true
        }

        setupBottomBar(binding.bottomBar, R.string.service_ai_hair_title)

        binding.generateButton.setOnClickListener {
            viewModel.transformSelectedStyle()
        }
        binding.unlockView.setUnlockButtonClickListener {
            openEffectPicker()
        }
        combineErrorAndEvent {
            // collectLatest drops an unfinished updateUi when a newer state arrives.
            viewModel.uiState.collectLatest(::updateUi)
        }

        Firebase.analytics.logEvent("HAIR_AI__LAUNCH", Bundle())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the premium picker.
        viewModel.updateWatermarkFlag()
    }

    override fun provideViewModel(): EditorViewModel {
        return viewModel
    }

    override fun handleEvent(event: UiEvent) {
        if (event == TransformStyleEvent) {
            viewModel.transformSelectedStyle()
        }
    }

    override fun handleError(errorState: ErrorState) {
        // FatalError closes the screen. Other errors get the base handling.
        if (errorState is FatalError) {
            finish()
        } else {
            super.handleError(errorState)
        }
    }

    private fun updateUi(state: AiHairUiState) {
        styleController.styles = state.styles
        // The controller matches the selection by styleId, not by object.
        styleController.selectedStyle = state.selectedStyle?.styleId
    }
}
