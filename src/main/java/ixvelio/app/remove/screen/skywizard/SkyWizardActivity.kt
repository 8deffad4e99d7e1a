package ixvelio.app.remove.screen.skywizard

import alledor.SkyWizard
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.editor.core.BaseEditorActivity
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uievent.UiEvent
import utils.launchInActivityScope

/**
 * Sky wizard (started by the picker for "sky_wizard"): the picture with the skies the server
 * offers; a tapped sky replaces the picture's sky (SkyWizardViewModel), compare shows the picture
 * as it came, and done returns the picture made.
 */
class SkyWizardActivity : BaseEditorActivity() {

    val binding: SkyWizardBinding by lazy(LazyThreadSafetyMode.NONE) {
        SkyWizardBinding.inflate(layoutInflater)
    }

    /** Koin's view model of this screen (oo.j kind 18). */
    override val viewModel: SkyWizardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SkyWizardViewModel>()
    }

    private val controller = SkyBackgroundSelectionController()

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    override fun getHideTarget(): View = binding.imageContainer
    override fun getBottomAnchor(): View = binding.bottomAnchor

    override fun initUi() {
        viewModel.uiState.value.resultUri?.let { returnResult(it, "sky_wizard") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.home_subtitle_sky_wizard)
        controller.callbacks = { viewModel.selectBackground(it) }
        binding.skyList.setController(controller)
        // Held, the picture as it came.
        binding.compareButton.setOnTouchListener { _, event ->
            val state = viewModel.uiState.value
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> showImage(state.inputUri)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showImage(state.resultUri ?: state.inputUri)
            }
            true
        }
        launchInActivityScope {
            viewModel.uiState.collect { state ->
                showImage(state.resultUri ?: state.inputUri)
                controller.backgrounds = state.backgrounds
                controller.selectedUrl = state.selected
                binding.compareButton.visibility = if (state.resultUri != null) View.VISIBLE else View.GONE
                binding.bottomBar.setButtonDoneEnabled(state.resultUri != null)
                if (state.isLoading && state.selected != null) showLoading(getString(R.string.sky_wizard_replacing)) else hideLoading()
            }
        }
    }

    private fun showImage(uri: Uri?) {
        if (uri != null) binding.image.load(uri)
    }

    /** The retry of a failed sky replacement. */
    override fun onEvent(event: UiEvent) {
        if (event is SkyWizard) event.url?.let { viewModel.selectBackground(it) }
    }
}
