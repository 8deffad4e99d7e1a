/*
 * Runs the AI skin retouch editor. When the view model reports a ready face mask, updateUiWithMask
 * wraps it in a FilterGroup and sets that group on the preview. Each move of the smoothing or
 * texture slider then pushes both values, scaled by 1/100, into the group and re-renders. Slider
 * moves before a mask arrives are ignored because the group does not exist yet. initUi hands the
 * same scaled values to the view model's applyAdjust, and an ImageItem event makes the view model
 * reset.
 */
package ixvelio.app.remove.screen.aiskin

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.actions.CompareTouchListener
import app.settings.ActivityAiSkinBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import app.layer.ComponentFactory
import uievent.UiEvent
import filter.FilterGroup
import insets.Flows
import kotlinx.coroutines.launch
import skin.AiSkinEventWatcher
import skin.AiSkinImageWatcher
import app.ai.skin.MaskReady
import app.ai.skin.MaskUiState
import app.ai.skin.applyAdjust
import app.ai.skin.reset
import skin.AiSkinStateWatcher
import app.ai.skin.AiSkinViewModel
import skin.ImageItem
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.watermark2.AppUtils

class AiSkinActivity : BaseEditorActivity() {

    /**
     * Set only when a ready state carries a non-null mask; until then it is uninitialized, which
     * updateFilter checks before touching it.
     */
    lateinit var uiState: FilterGroup

    override fun initUi() {
        // A slider at 40 gives 0.4f here; updateFilter uses the same scaling, so preview and
        // adjustment agree.
        val smoothingValue = binding.smoothingSlider.value / 100f
        val textureValue = binding.textureSlider.value / 100f
        with(viewModel) {
            // Runs in the view model's scope rather than the activity's.
            viewModelScope.launch { applyAdjust(smoothingValue, textureValue) }
        }
    }

    override fun getBottomBar() = binding.bottomBar
    override fun getHideTarget(): View = binding.originalPhotoTv
    override fun getBottomAnchor(): View = binding.editorBottomRl

    override fun getPresenter(): SubscriptionViewModel = viewModel

    /**
     * Inflated without locking on first access, which is setContentView in onCreate; it must only
     * be read from one thread.
     */
    val binding: ActivityAiSkinBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAiSkinBinding.inflate(layoutInflater)
    }
    /**
     * Resolved through Koin on first access, and also returned by getPresenter.
     */
    override val viewModel: AiSkinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AiSkinViewModel>()
    }

    private val lazyProcessBitmap = lazy(ComponentFactory(26))

    private val lazyBitmapMask = lazy(ComponentFactory(27))

    override fun onBackPressed() {
        // The analytics event is logged after closeEditor, with an empty bundle.
        closeEditor()
        val bundle = Bundle()
        AnalyticsHolder.getInstance().logEvent("AI_SKIN_EDITOR_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.service_ai_skin_title)

        // Held, the picture without the retouch covers the preview.
        binding.showBeforeImg.setOnTouchListener(CompareTouchListener(this, 15))
        // The preview follows both sliders.
        binding.smoothingSlider.addOnChangeListener { _, _, _ -> updateFilter() }
        binding.textureSlider.addOnChangeListener { _, _, _ -> updateFilter() }
        Flows.applyTopInset(binding.BgRemoverTitleTool)
        Flows.applyBottomInset(binding.bottomPanel, 0f)
        AppUtils.launchOnStarted(this, AiSkinStateWatcher(this, null))
        AppUtils.launchOnStarted(this, AiSkinImageWatcher(this, null))
        AppUtils.launchOnStarted(this, AiSkinEventWatcher(this, null))

        val bundle = Bundle()
        AnalyticsHolder.getInstance().logEvent("AI_SKIN_EDITOR_LAUNCH", bundle)
    }

    /**
     * The face mask: a loading message while the server is asked; then the skin filter of the
     * preview follows the mask, and done is enabled when there is a face.
     */
    fun updateUiWithMask(state: MaskUiState) {
        if (state is MaskReady) {
            hideLoading()
            state.mask?.let {
                // Each ready mask replaces the group; updateFilter then applies the sliders'
                // current values to the new group.
                uiState = FilterGroup(it)
                binding.editorImage.setFilter(uiState)
                updateFilter()
            }
        } else {
            showLoading(getString(R.string.ai_skin_finding_faces))
        }
        // Done is enabled only for a ready state with a mask. A ready state without a mask hides
        // the loading message but leaves done disabled and the filter unchanged.
        binding.bottomBar.setButtonDoneEnabled(state is MaskReady && state.mask != null)
    }

    /** The sliders' values (divided by 100, as done does) on the preview's filter. */
    private fun updateFilter() {
        // Slider changes before a mask has produced the filter group are dropped.
        if (!::uiState.isInitialized) return
        uiState.setValues(binding.smoothingSlider.value / 100f, binding.textureSlider.value / 100f)
        binding.editorImage.requestRender()
    }

    override fun onEvent(event: UiEvent) {
        // Only ImageItem events are handled; any other event is ignored.
        if (event is ImageItem) {
            with(viewModel) {
                viewModelScope.launch { reset() }
            }
        }
    }
}
