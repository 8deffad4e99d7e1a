package ixvelio.app.remove.screen.enhance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.a1_2
import androidx.fragment.app.d2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import core.AppContextHolder
import app.editor.core.BaseEditorActivity
import editor.BaseEditorViewModel
import app.editor.core.FlowOperator
import enhance.AdjustCallbacks
import app.enhance.ui.EnhanceClickListener
import enhance.EnhanceCollectAction
import app.enhance.ui.EnhanceMarkerInterface
import enhance.EnhanceStateCollector
import app.enhance.ui.EnhanceViewModel
import enhance.ImageLoadTask
import enhance.VideoEnhancerViewModel
import items.AdjustItem
import items.ImageItem
import kotlinx.coroutines.launch
import listeners.ImageItemListener
import prefs.getInt
import prefs.putBoolean
import prefs.putInt
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import style.StatusBarStyler
import tracking.AnalyticsHolder
import tutorial.EditorCanvasBinding
import app.settings.EnhanceImageBinding
import ui.LifecycleFlowCollector
import views.fadeTo
import views.hide

class EnhanceImageActivity : BaseEditorActivity(), EnhanceMarkerInterface, ImageItemListener {

    /**
     * Unsynchronized lazy, so it must only be used from the main thread; the first use is
     * setContentView in onCreate.
     */
    private val mainBinding: EnhanceImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        EnhanceImageBinding.inflate(layoutInflater)
    }
    val binding: EnhanceImageBinding
        get() = mainBinding

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes.
     */
    override val viewModel: EnhanceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[EnhanceViewModel::class.java]
    }

    var tutorialBinding: EditorCanvasBinding? = null

    var optionTextViews: List<TextView> = emptyList()

    lateinit var faceController: FacesController

    /**
     * Registered as a property initializer so it happens during construction, since
     * registerForActivityResult must be called before the activity is started.
     */
    val activityResultLauncher = registerForActivityResult(a1_2(2), d2_2(this, 16))

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getHideTarget(): View = binding.beforeAfterSlider

    override fun getBottomAnchor(): View = binding.bottomAnchor

    override fun onNoBottomBar() {
        viewModel.reloadPage(2)
    }

    override fun onError(dialogType: AdjustItem, errorCode: String, onCancel: (Any?) -> Unit) {
        super.onError(dialogType, errorCode, onCancel)
        // Only network and API failures offer a retry; other error types leave the button as it
        // is.
        if (dialogType == AdjustItem.NETWORK || dialogType == AdjustItem.API) {
            binding.retryButton.visibility = View.VISIBLE
        }
    }

    override fun initUi() {
        lifecycleScope.launch(block = AdjustCallbacks(this))
    }

    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
        StatusBarStyler.apply(this@EnhanceImageActivity, android.R.color.transparent, true)
    }

    fun showTutorial() {
        // The flag is saved as soon as this step opens, so the tutorial counts as shown even if it
        // is left unfinished.
        AppContextHolder.preferences().putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        AnalyticsHolder.analytics().logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
        tutorialBinding?.optionOne?.text = getString(R.string.editor_enhance_option_title, 1)
        tutorialBinding?.optionTwo?.text = getString(R.string.editor_enhance_option_title, 2)
        tutorialBinding?.optionThree?.text = getString(R.string.editor_enhance_option_title, 3)
        tutorialBinding?.optionOne?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 0))
        tutorialBinding?.optionTwo?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 1))
        tutorialBinding?.optionThree?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 2))
        tutorialBinding?.modelsGroup?.visibility = View.VISIBLE
        tutorialBinding?.introGroup?.visibility = View.GONE
        // The edited params must be set back on the view for the new constraints and margin to
        // take effect.
        tutorialBinding?.actionButton?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.k = R.id.line2
            params.t = R.id.line2
            params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
            params.E = 0f
            it.layoutParams = params
        }
        tutorialBinding?.messageText?.setText(R.string.tutorial_enhance_button_select_model)
        tutorialBinding?.actionButton?.setText(R.string.common_finish)
        tutorialBinding?.actionButton?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 3))
        tutorialBinding?.root?.setOnClickListener(EnhanceClickListener(this@EnhanceImageActivity, 4))
    }

    override fun onBackPressed() {
        AnalyticsHolder.analytics().logEvent("EDITOR_ENHANCE_CLICK_BACK", Bundle())
        closeEditor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.topView.fadeTo(0f)
        binding.headerView.fadeTo(46f)

        faceController = FacesController(this).also { controller ->
            controller.listener = this
        }
        binding.facesRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.facesRecyclerView.setController(faceController)

        binding.startActionButton.setOnClickListener(EnhanceClickListener(this, 5))
        binding.endActionButton.setOnClickListener(EnhanceClickListener(this, 6))

        optionTextViews = listOf(
            binding.optionOne,
            binding.optionTwo,
            binding.optionThree
        )
        // Titles are 1-based: index 0 shows option 1.
        optionTextViews.forEachIndexed { index, textView ->
            textView.text = getString(R.string.editor_enhance_option_title, index + 1)
        }
        binding.tutorialButton.setOnClickListener(EnhanceClickListener(this, 7))

        binding.retryButton.setOnClickListener(EnhanceClickListener(this, 8))
        binding.beforeAfterSlider.listener = this

        val bottomBar = binding.bottomBar
        setupBottomBar(bottomBar, R.string.service_enhance_title)
        binding.overlayView.hide()

        LifecycleFlowCollector(
            this,
            FlowOperator(viewModel.eventFlow, EnhanceStateCollector(this), 3),
            EnhanceCollectAction()
        )

        lifecycleScope.launch(block = ImageLoadTask(this))

        AnalyticsHolder.analytics().logEvent("EDITOR_ENHANCE_LAUNCH", Bundle())

        // Read, add one, write back: the count rises on every onCreate, including recreation after
        // a configuration change.
        val openCount = AppContextHolder.preferences().getInt("OPEN_ENHANCE_IMAGE_COUNT") + 1
        AppContextHolder.preferences().putInt("OPEN_ENHANCE_IMAGE_COUNT", openCount)
    }

    override fun provideViewModel(): BaseEditorViewModel = viewModel

    override fun onItemSelected(imageItem: ImageItem) {
        // Only VideoEnhancerViewModel items carry a page index; other items are ignored.
        if (imageItem is VideoEnhancerViewModel) {
            viewModel.reloadPage(imageItem.index)
        }
    }
}
