/*
 * Runs the image-enhance editor screen. onCreate inflates the layout, sets up the horizontal face
 * list run by FacesController, and attaches EnhanceClickListener instances to the buttons, each
 * told apart only by an integer index. It then starts collecting viewModel.enhanceState into
 * EnhanceStateCollector. Face and image picks, retries and item selections all end in viewModel
 * calls, mostly reloadPage. startEnhance sends a result back through returnResult, and the
 * tutorial overlay is driven through the nullable tutorialBinding.
 */
package ixvelio.app.remove.screen.enhance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.core.BaseEditorActivity
import app.editor.core.BaseViewModel
import app.enhance.source.RequestSource
import app.enhance.ui.EnhanceActivityApiLambda
import app.enhance.ui.EnhanceClickListener
import app.enhance.ui.EnhanceLaunchLambda
import app.enhance.ui.EnhanceMarkerInterface
import app.enhance.ui.EnhanceRetry
import enhance.EnhanceStateCollector
import app.enhance.ui.EnhanceViewModel
import enhance.VideoEnhancerViewModel
import items.ImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.ImageItemListener
import app.watermark2.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import app.ui.SystemBars
import tutorial.EditorCanvasBinding
import app.settings.EnhanceImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uievent.UiEvent
import utils.launchInActivityScope
import viewutils.fitBottomInset

class EnhanceImageActivity : BaseEditorActivity(), EnhanceMarkerInterface, ImageItemListener {

    /**
     * Inflated once, on first access, with no locking; every later read returns the same binding.
     */
    private val mainBinding: EnhanceImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        EnhanceImageBinding.inflate(layoutInflater)
    }
    /**
     * Public so FacesController's static click handlers can reach views such as beforeAfterSlider
     * and proFaceMessage after casting their listener to this activity.
     */
    val binding: EnhanceImageBinding
        get() = mainBinding

    /**
     * Koin's view model, scoped to this activity, returns the same instance across configuration
     * changes.
     */
    override val viewModel: EnhanceViewModel by viewModel()

    /**
     * Null until something assigns it; the tutorial methods use safe calls, so they do nothing
     * while it is null.
     */
    @JvmField
    var tutorialBinding: EditorCanvasBinding? = null

    /**
     * Filled in onCreate with the three option views in display order; each view's position sets
     * the number in its title.
     */
    var optionTextViews: List<TextView> = emptyList()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var faceController: FacesController

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; its callback ignores whatever result comes back.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getHideTarget(): View = binding.beforeAfterSlider

    override fun getBottomAnchor(): View = binding.bottomAnchor

    override fun onNoBottomBar() {
        viewModel.reloadPage(2)
    }

    override fun onError(errorCode: Int, retryEvent: UiEvent?) {
        // The base handling runs first, and the retry button is only ever made visible here, never
        // hidden.
        super.onError(errorCode, retryEvent)
        // Only network (1600) and server (1500) failures offer a retry; other error types leave
        // the button as it is.
        if (errorCode == 1600 || errorCode == 1500) {
            binding.retryButton.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initUi() {
        // The lambda object is cast to the suspend block type that launch expects; running it in
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(block = EnhanceActivityApiLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Saves the enhanced picture as the tool's result (asked from [source]); null takes the shown one. */
    fun startEnhance(source: RequestSource, uri: Uri?, service: String?) {
        lifecycleScope.launch {
            // An explicit uri wins; otherwise the view model builds one, and if that is null too
            // the coroutine ends without returning anything.
            val result = uri ?: viewModel.buildResult() ?: return@launch
            // A null service falls back to the view model's featureName().
            returnResult(result, service ?: viewModel.featureName())
        }
    }

    /** The error popup's retry enhances again. */
    override fun onEvent(event: UiEvent) {
        // Any other event type is ignored; the event's zoom value goes straight to reloadPage.
        if (event is EnhanceRetry) viewModel.reloadPage(event.zoom)
    }

    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
        // Resets the status bar colour to transparent once the overlay is gone.
        SystemBars.setColor(this@EnhanceImageActivity, android.R.color.transparent, true)
    }

    fun showTutorial() {
        // The flag is stored before any view work, so the tutorial counts as shown even when
        // tutorialBinding is null.
        AppUtils.putBoolean(this, "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        Firebase.analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
        tutorialBinding?.btnTutorialModel1?.text = getString(R.string.editor_enhance_option_title, 1)
        tutorialBinding?.btnTutorialModel2?.text = getString(R.string.editor_enhance_option_title, 2)
        tutorialBinding?.btnTutorialModel3?.text = getString(R.string.editor_enhance_option_title, 3)
        // Indices 0 to 2 go to the three model buttons, 3 to the finish button and 4 to the
        // overlay background; the shared listener class decides what to do from that index.
        tutorialBinding?.btnTutorialModel1?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 0))
        tutorialBinding?.btnTutorialModel2?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 1))
        tutorialBinding?.btnTutorialModel3?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 2))
        tutorialBinding?.tutorialGroupModels?.visibility = View.VISIBLE
        tutorialBinding?.tutorialGroupSlider?.visibility = View.GONE
        // Re-anchors the action button above line2 and aligned to its start, with margin_2 and
        // bias 0 pinning it to the start edge.
        tutorialBinding?.btnTutorialAction?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = R.id.line2
            params.startToStart = R.id.line2
            params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
            params.horizontalBias = 0f
            // The params have to be assigned back so the view applies the new constraints.
            it.layoutParams = params
        }
        tutorialBinding?.tvGuideline?.setText(R.string.tutorial_enhance_button_select_model)
        tutorialBinding?.btnTutorialAction?.setText(R.string.common_finish)
        tutorialBinding?.btnTutorialAction?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 3))
        tutorialBinding?.root?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 4))
    }

    /**
     * super is not called; the back press is logged and closeEditor handles leaving.
     */
    override fun onBackPressed() {
        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_BACK", Bundle())
        closeEditor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.bottomSpace.fitBottomInset(0f)
        binding.contentFooter.fitBottomInset(46f)

        // Setting the listener to this activity is what makes the controller's casts to
        // EnhanceImageActivity hold.
        faceController = FacesController(this).also { controller ->
            controller.listener = this
        }
        binding.facesRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.facesRecyclerView.setController(faceController)

        // Indices 5 and 6 mark the two scale buttons for the shared listener.
        binding.btn2X.setOnClickListener(EnhanceClickListener(this, 5))
        binding.btn4X.setOnClickListener(EnhanceClickListener(this, 6))

        optionTextViews = listOf(
            binding.optionOne,
            binding.btnMultiModel,
            binding.btnReplicateModel
        )
        // Titles are numbered from one, so the three views read as options 1, 2 and 3.
        optionTextViews.forEachIndexed { index, textView ->
            textView.text = getString(R.string.editor_enhance_option_title, index + 1)
        }
        // Index 7 opens the tutorial; index 8 below is the retry action.
        binding.tutorialButton.setOnClickListener(EnhanceClickListener(this, 7))

        binding.retryButton.setOnClickListener(EnhanceClickListener(this, 8))
        binding.beforeAfterSlider.listener = this

        val bottomBar = binding.bottomBar
        setupBottomBar(bottomBar, R.string.service_enhance_title)
        binding.overlayView.isVisible = false

        // collect suspends for as long as the flow keeps emitting, so it needs its own coroutine
        // rather than blocking onCreate.
        launchInActivityScope {
            viewModel.enhanceState.collect(
                EnhanceStateCollector(this@EnhanceImageActivity)
            )
        }

        // Same cast pattern as initUi, launched once per creation of the activity.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = EnhanceLaunchLambda(this, null) as suspend CoroutineScope.() -> Unit)

        Firebase.analytics.logEvent("EDITOR_ENHANCE_LAUNCH", Bundle())

        // The stored count goes up by one on each creation, for example from 4 to 5.
        val openCount = AppUtils.getInt(this, "OPEN_ENHANCE_IMAGE_COUNT") + 1
        AppUtils.putInt(this, "OPEN_ENHANCE_IMAGE_COUNT", openCount)
    }

    /**
     * The base class gets the same Koin view model that this screen uses.
     */
    override fun getPresenter(): BaseViewModel = viewModel

    override fun onItemSelected(imageItem: ImageItem) {
        // Only VideoEnhancerViewModel items carry the index that reloadPage takes; other items are
        // ignored.
        if (imageItem is VideoEnhancerViewModel) {
            viewModel.reloadPage(imageItem.index)
        }
    }
}
