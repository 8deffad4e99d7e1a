package ixvelio.app.remove.screen.aiskin

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.settings.ActivityAiSkinBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import event.EditorEvent
import app.layer.ComponentFactory
import filter.FilterGroup
import insets.Flows
import kotlinx.coroutines.launch
import skin.AiSkinEventWatcher
import skin.AiSkinImageWatcher
import app.ai.skin.AiSkinMaskCollector
import skin.AiSkinStateWatcher
import app.ai.skin.AiSkinViewModel
import skin.ImageItem
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.skywizard.SplashInitTask
import app.actions.CompareTouchListener
import app.watermark2.AppUtils

class AiSkinActivity : BaseEditorActivity() {

    lateinit var uiState: FilterGroup

    override fun initUi() {
        // Slider values are divided by 100 before use, so a slider at 50 passes 0.5 to
        // applyAdjust.
        val smoothingValue = binding.smoothingSlider.value / 100f
        val textureValue = binding.textureSlider.value / 100f
        with(viewModel) {
            // The adjustment runs in a coroutine, so initUi returns before it finishes.
            viewModelScope.launch { applyAdjust(smoothingValue, textureValue) }
        }
    }

    override val bottomBar get() = binding.bottomBar
    override val hideTarget: View get() = binding.originalPhotoTv
    override val bottomAnchor: View get() = binding.editorBottomRl

    override fun getBaseViewModel(): SubscriptionViewModel = viewModel

    /**
     * This uses no locking. It is first touched by setContentView in onCreate.
     */
    val binding: ActivityAiSkinBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAiSkinBinding.inflate(layoutInflater)
    }
    override val viewModel: AiSkinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AiSkinViewModel::class.java]
    }

    private val lazyProcessBitmap = lazy(ComponentFactory(26))

    private val lazyBitmapMask = lazy(ComponentFactory(27))

    /**
     * super.onBackPressed is not called, so closeEditor handles back entirely. The event is logged
     * after it.
     */
    override fun onBackPressed() {
        closeEditor()
        val bundle = Bundle()
        AnalyticsHolder.get().logEvent("AI_SKIN_EDITOR_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.service_ai_skin_title)

        binding.showBeforeImg.setOnTouchListener(CompareTouchListener(this, 15))
        binding.smoothingSlider.addOnChangeListener(AiSkinMaskCollector(this, 0))
        binding.smoothingSlider.addOnSliderTouchListener(SplashInitTask(3))
        binding.textureSlider.addOnChangeListener(AiSkinMaskCollector(this, 1))
        binding.textureSlider.addOnSliderTouchListener(SplashInitTask(4))
        Flows.applyTopInsets(binding.BgRemoverTitleTool)
        Flows.applyBottomInsets(binding.bottomPanel, 0f)
        AppUtils.launchOnStarted(this, AiSkinStateWatcher(this, null))
        AppUtils.launchOnStarted(this, AiSkinImageWatcher(this, null))
        AppUtils.launchOnStarted(this, AiSkinEventWatcher(this, null))

        val bundle = Bundle()
        AnalyticsHolder.get().logEvent("AI_SKIN_EDITOR_LAUNCH", bundle)
    }

    override fun onEvent(event: EditorEvent?) {
        // Only ImageItem events reset the view model. Every other event is ignored here.
        if (event is ImageItem) {
            with(viewModel) {
                viewModelScope.launch { reset() }
            }
        }
    }
}
