/*
 * Shows the input photo, a list of hair styles and the generated result, all drawn from the view
 * model's uiState flow, which onCreate collects into updateUi. Style taps come back from the Epoxy
 * controller's callbacks: a free user tapping a premium style that has no preset preview is sent
 * to the effect picker, and every other tap selects the style. The generate button and a
 * TransformStyleEvent both call transformSelectedStyle. The view reloads the image only when the
 * URI to show changes, tracked in loadedUri. initUi hands back the current result file when there
 * is one.
 */
package ixvelio.app.remove.screen.aihair

import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.actions.CompareTouchListener
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import app.fenraro.CollageActionListener
import uievent.UiEvent
import app.settings.AiHairBinding
import coil.load
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.otaliastudios.zoom.ZoomEngine
import utils.launchInActivityScope
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.IntentHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.AIHairStyle
import ui.loader.AdManager
import viewutils.fitBottomInset
import viewutils.fitTopInset

class AiHairActivity : BaseEditorActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must first be touched on
     * the main thread; setContentView in onCreate does that.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AiHairBinding.inflate(layoutInflater) }
    /**
     * Injected by Koin; AiHairStartupCollector reads it to show an ad before generating.
     */
    val adManager: AdManager by inject()
    private val styleController by lazy { AiHairStyleEpoxyController() }
    /**
     * The URI last passed to loadImage, so updateUi skips reloading the same image on every state
     * emission.
     */
    private var loadedUri: Uri? = null

    /**
     * The result callback is empty, so nothing is read from what the picker returns.
     */
    private val selectEffectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override val viewModel: AiHairViewModel by viewModel()

    /**
     * With no current result nothing happens; otherwise the result's imagePath becomes a file URI
     * and is returned with the tag "hair_ai".
     */
    override fun initUi() {
        val result = viewModel.uiState.value.currentResult
        val uri = if (result == null) {
            null
        } else {
            Uri.fromFile(File(result.imagePath))
        }
        if (uri != null) {
            returnResult(uri, "hair_ai")
        }
    }

    override fun getBottomBar(): EditorBottomBar {
        return binding.bottomBar
    }

    override fun getHideTarget(): View {
        return binding.overlayView
    }

    override fun getBottomAnchor(): View {
        return binding.contentView
    }

    /**
     * Sends the base class's premium prompt to the same picker that the select button and the
     * unlock view open.
     */
    override fun showPremium() {
        openEffectPicker()
    }

    /**
     * Clearing the zoom engine before loading means a new image does not inherit the previous pan
     * and zoom.
     */
    fun loadImage(uri: Uri) {
        val image = binding.image
        image.engine.clear()
        image.load(uri)
    }

    fun openEffectPicker() {
        val intent = IntentHelper.createIntent(this, "select_anime_effect")
        selectEffectLauncher.launch(intent)
    }

    override fun onBackPressed() {
        closeEditor()
        Firebase.analytics.logEvent("HAIR_AI__CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.fitTopInset()
        binding.toolbar.setSaveButtonVisible(false)
        // The back slot shows a refresh icon, but its click still closes the editor.
        binding.toolbar.setBackIconRes(R.drawable.ic_refresh)
        binding.toolbar.onClicksListener = object : CollageActionListener {
            override fun onBackClick() = closeEditor()
        }
        binding.topContainer.fitBottomInset(46f)
        binding.bottomContainer.fitBottomInset(0f)
        styleController.callbacks = object : AiHairStyleEpoxyController.Callbacks {
            override fun onStyleClick(style: AIHairStyle?) {
                // Premium styles without a preset preview need a pro account
                if (!viewModel.uiState.value.isProUser && style?.isPremium == true && !style.isPresetPreviewAvailable()) {
                    openEffectPicker()
                    return
                }
                viewModel.selectStyle(style)
            }
        }
        binding.styleList.setController(styleController)
        binding.selectButton.setOnClickListener {
            openEffectPicker()
        }
        // onUpdate runs on every pan or zoom; at zoom 1.5 the compare button hides, and back at
        // 1.0 it shows again only if a result exists.
        binding.image.engine.addListener(object : ZoomEngine.Listener {
            override fun onIdle(engine: ZoomEngine) {}
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                val zooming = engine.zoom > 1f
                binding.compareButton.isVisible = !zooming && viewModel.uiState.value.currentResult != null
            }
        })
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 10))

        setupBottomBar(binding.bottomBar, R.string.service_ai_hair_title)

        binding.generateButton.setOnClickListener {
            viewModel.transformSelectedStyle()
        }
        binding.unlockView.setOnClickListener {
            openEffectPicker()
        }
        launchInActivityScope {
            viewModel.uiState.collectLatest(::updateUi)
        }

        Firebase.analytics.logEvent("HAIR_AI__LAUNCH", Bundle())
    }

    /**
     * Refreshes the watermark flag on every resume, including the return from the effect picker.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateWatermarkFlag()
    }

    override fun getPresenter(): SubscriptionViewModel {
        return viewModel
    }

    override fun onEvent(event: UiEvent) {
        if (event == TransformStyleEvent) {
            viewModel.transformSelectedStyle()
        }
    }

    /**
     * A FatalError retry event ends the screen; every other error goes to the base class handling.
     */
    override fun onError(errorCode: Int, retryEvent: UiEvent?) {
        if (retryEvent is FatalError) {
            finish()
        } else {
            super.onError(errorCode, retryEvent)
        }
    }

    private fun updateUi(state: AiHairUiState) {
        styleController.styles = state.styles
        styleController.selectedStyle = state.selectedStyle?.styleId
        // As StateBindingDispatcher draws the hair screen: the result or the original, compare
        // only with a result, done once there is one, the loading message, and the unlock prompt
        // for a premium style that a free user picked.
        val result = state.currentResult
        // Before generating, this is the view model's inputUri; once currentResult is set, it is
        // the result file's URI, so the view switches to it once.
        val imageUri = if (result != null) Uri.fromFile(File(result.imagePath)) else viewModel.inputUri
        if (imageUri != loadedUri) {
            loadedUri = imageUri
            loadImage(imageUri)
        }
        // The zoom listener also sets this visibility, so the last of the two to run decides it.
        binding.compareButton.isVisible = result != null
        binding.bottomBar.setButtonDoneEnabled(result != null)
        val loading = state.progressLoading
        if (loading != null) showLoading(getString(loading.resId)) else hideLoading()
        // Unlike the tap check in onCreate, this ignores isPresetPreviewAvailable, so any premium
        // style selected by a free user shows the prompt.
        binding.unlockView.isVisible = !state.isProUser && state.selectedStyle?.isPremium == true
    }
}
