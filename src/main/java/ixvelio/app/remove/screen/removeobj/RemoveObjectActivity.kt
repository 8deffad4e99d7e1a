/*
 * Hosts the object-removal editor, where the user selects detected objects or paints strokes on
 * the pad (vSnapPad) and then asks the view model to remove them. Clicks, switches and pad
 * callbacks go to RemoveObjectViewModel. Events coming back (load objects, submit removal, export)
 * arrive through onEvent, and showMaskState lays out the tool panels for each new state.
 * refreshControls is the shared sync step, called after nearly every change: it rebuilds the
 * Remove, undo/redo, Done and preview controls from two histories, the view model's removals and
 * the pad's paint strokes. Stored boolean flags decide which first-run tutorial or onboarding
 * onNoBottomBar shows.
 */
package ixvelio.app.remove.screen.removeobj

import analytics.AnalyticsHolder
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.actions.CompareTouchListener
import va.AppContextHolder
import app.brush.BrushAction
import app.brush.ManualTool as BrushType
import app.settings.RemoveObjectBinding
import app.remove.controller.RemoveObjectActionHandler
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import uievent.UiEvent
import insets.Flows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.Anchors
import app.fenraro.EditorHelper
import app.fenraro.ToolsMode
import app.remove.controller.ExportImage
import app.remove.controller.ExportQuality
import removal.LoadObjectsEvent
import app.remove.controller.RemoveObjectViewModel
import removal.SubmitRemovalEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import app.binding.EditorActionInvoker
import app.editor.EditorProviderFactory
import statusbar.StatusBarHelper
import app.dialog2.TooltipHelper
import app.dialog2.TooltipType
import viewbinding.TutorialLayoutBinding
import app.fenraro.CollageActionListener
import app.fenraro.ToolSelectedListener
import app.remove.controller.ObjectRemoveType
import app.remove.controller.RemoveObjectActions
import app.remove.controller.RemoveObjectUiModel
import app.remove.controller.TutorialViewInflater
import app.remove.controller.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.watermark2.AppUtils

class RemoveObjectActivity : BaseEditorActivity() {

    val TAG = "RemoveObjectActivity"
    /**
     * Resolved through Koin on first access and then cached; LazyThreadSafetyMode.NONE skips
     * locking around that first access.
     */
    override val viewModel: RemoveObjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * setContentView in onCreate uses this root, so the first access inflates the whole layout.
     */
    val binding: RemoveObjectBinding by lazy(LazyThreadSafetyMode.NONE) {
        RemoveObjectBinding.inflate(layoutInflater)
    }

    /**
     * onNoBottomBar reads null here as "tutorial stub not yet inflated" and inflates it; once this
     * is set, it re-shows the tutorial instead.
     */
    @JvmField
    var tutorialBinding: TutorialLayoutBinding? = null

    fun getStateKey(): String = viewModel.imageId

    private var topSheet: EditorHelper? = null
    private var sideSheet: EditorHelper? = null
    var onboardingSheet: EditorHelper? = null

    /**
     * Done and Preview follow only the view model's removal history, so painted strokes alone
     * enable Undo but leave Done disabled and Preview hidden until a removal exists.
     */
    fun refreshControls() {
        updateRemoveButton()
        updateUndoRedo()
        val canUndoRemove = viewModel.history.canUndo()
        binding.bottomBar.setButtonDoneEnabled(canUndoRemove)
        binding.btnPreview.isVisible = viewModel.history.canUndo()
    }

    override fun getPresenter(): SubscriptionViewModel = viewModel

    override fun onEvent(event: UiEvent) {
        when (event) {

            is LoadObjectsEvent -> {
                viewModel.loadDetectedObjects()
            }

            is SubmitRemovalEvent -> {
                // Loading is shown before the request and is ended by clearLocalImages.
                val msg = getString(R.string.popup_loading_remove_objects)
                showLoading(msg)
                // Selections, both masks and both erase flags are read from the pad now, so later
                // edits do not change this request.
                val boxes = binding.vSnapPad.getSelectedIds()
                val selectedObjectTypes = binding.vSnapPad.getSelectedObjectTypes()
                viewModel.submitRemoval(
                    boxes,
                    selectedObjectTypes,
                    binding.vSnapPad.getBrushBitmap(),
                    binding.vSnapPad.getRestoreMaskBitmap(),
                    binding.vSnapPad.binding.drawingView.isFreeErase(),
                    binding.vSnapPad.binding.drawingView.isSuperErase()
                )
            }

            is ExportImage -> {
                // An ExportImage event goes through initUi, which starts the save.
                initUi()
            }

            else -> {}
        }
    }

    /**
     * The restore mask is read on the main thread before launching. The save then runs in
     * viewModelScope, which is tied to the view model rather than to this activity's lifecycle.
     */
    override fun initUi() {
        val removeViewModel = viewModel
        val exportQuality = ExportQuality.BEST
        val restoreBitmap = binding.vSnapPad.getRestoreMaskBitmap()
        removeViewModel.viewModelScope.launch {
            removeViewModel.saveImage(exportQuality, restoreBitmap)
        }
    }

    override fun getBottomBar(): EditorBottomBar {
        return binding.bottomBar
    }

    override fun getHideTarget(): View {
        return binding.vSnapPad
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        Flows.applyBottomInset(binding.contentLayout, 0f)

        // The first refresh runs before any listener is attached, so the controls start out
        // matching the empty histories.
        refreshControls()

        binding.vSnapPad.setMiniMapView(binding.miniMap)

        topSheet = EditorHelper(
            binding.topTooltip,
            {},
            Anchors.TOP,
            true,
            { refreshControls() },
            lifecycleScope,
            true
        )

        // The Super Erase switch and the onboarding button share this lambda, so both update the
        // view model and then refresh.
        val onSuperEraseSwitched: (Boolean) -> Unit = { enabled ->
            viewModel.setSuperEraseEnabled(enabled)
            refreshControls()
        }
        binding.superEraseSwitch.setOnSwitchClickListener { onSuperEraseSwitched(it) }

        // Once it hides, the Super Erase setting tooltip is no longer due (RemoveObjectActions kind 2).
        sideSheet = EditorHelper(
            binding.sideTooltip,
            {},
            Anchors.TOP,
            true,
            { RemoveObjectActions(this, 2).invoke(); refreshControls() },
            lifecycleScope,
            true,
            5000L
        )

        // Its button turns Super Erase on, then opens the Super Erase onboarding (EditorActionInvoker kind 5).
        onboardingSheet = EditorHelper(
            binding.superEraseOnboarding,
            { EditorActionInvoker(5, { onSuperEraseSwitched(true) }, this).invoke() },
            Anchors.TOP,
            false
        )

        setupBottomBar(binding.bottomBar, R.string.service_remove_objects_title)

        // This screen hides the top bar's save and back buttons and keeps only undo/redo.
        binding.topAppBar.apply {
            Flows.applyTopInset(this)
            setSaveButtonVisible(false)
            setBackButtonVisible(false)
        }
        // Undo takes back the drawn strokes first, then the erases; redo does the reverse.
        binding.topAppBar.onClicksListener = object : CollageActionListener {
            override fun onUndoClick() {
                if (binding.vSnapPad.paintHistory.undoActions.isNotEmpty()) binding.vSnapPad.undoStroke() else viewModel.undo()
                refreshControls()
            }

            override fun onRedoClick() {
                // Redo checks the view model's history first, which is the opposite order to undo.
                if (viewModel.history.canRedo()) viewModel.redo() else binding.vSnapPad.redoStroke()
                refreshControls()
            }
        }

        binding.btnRemove.setOnClickListener { viewModel.onRemoveClick() }

        binding.btnPreview.setOnTouchListener(CompareTouchListener(this, 4))

        // Only the view model is told here; the panels swap when showMaskState runs for the new
        // state.
        binding.toolsView.onToolSelectedListener = ToolSelectedListener { toolsMode ->
            viewModel.selectTool(toolsMode)
        }

        val manualTools = binding.manualToolsView
        // Only the size is passed to the pad; the second callback value is ignored.
        manualTools.onBrushSizeChanged = { size, _ -> binding.vSnapPad.setBrushSize(size) }
        // The brush type (with restore mode) and the tab go to RemoveObjectActionHandler kinds 2 and 3.
        manualTools.onBrushTypeChanged = RemoveObjectActionHandler(this, 2)
        manualTools.onTabChanged = RemoveObjectActionHandler(this, 3)

        val autoAiTools = binding.autoAiToolView
        autoAiTools.setOnObjectSelect { binding.vSnapPad.onObjectSelected(it) }
        autoAiTools.setOnSelectAll { binding.vSnapPad.setSelectAll(it) }

        val snapPad = binding.vSnapPad
        // The pad reports whether anything is selected, and the view model stores it before the
        // controls refresh.
        snapPad.setToggleMaskSelect { hasSelection ->
            viewModel.updateHasSelection(hasSelection)
            refreshControls()
        }
        snapPad.setOnBrushChange { refreshControls() }

        // The screen state, the preview, the removed ids and the mask state are collected while
        // the screen exists.
        lifecycleScope.launch { repeatOnLifecycle(this@RemoveObjectActivity) }
        // Each maskState emission refreshes the controls. updateRemoveButton also reads
        // maskState.value directly.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.maskState.collect {
                refreshControls()
            }
        }
        // A missing extra becomes an empty string, so only an exact "auto_ai" preselects AUTO_AI.
        val tab = intent.getStringExtra("tab").orEmpty()
        if (tab.equals("auto_ai")) {
            binding.toolsView.selectTool(ToolsMode.AUTO_AI)
        }
        val bundle = Bundle()
        val eventName = "REMOVE_OBJECT_LAUNCH"

        AnalyticsHolder.getInstance().logEvent(eventName, bundle)
    }

    /**
     * It is registered in a property initializer, so registration happens at construction, before
     * the activity starts. Its result is ignored.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun getBottomAnchor(): View {
        return binding.menuLayout
    }


    /**
     * The two blocks cannot both fire in one call. The tutorial needs at least one of
     * "SHOWN_AI_TUTORIAL" and "show_brush" unset, while the Super Erase onboarding needs both set,
     * its own flag unset and a non-premium user. Example: both flags set, onboarding flag unset,
     * free user → only the onboarding shows. Both blocks are skipped when the screen was opened
     * with tab "auto_ai".
     */
    override fun onNoBottomBar() {
        if (intent.getStringExtra("tab").orEmpty() != "auto_ai") {
            if (!AppUtils.getBoolean(AppContextHolder.application, "SHOWN_AI_TUTORIAL", false) ||
                !AppUtils.getBoolean(AppContextHolder.application, "show_brush", false)
            ) {
                if (tutorialBinding == null) {
                    binding.tutorialStub.setOnInflateListener(TutorialViewInflater(this, null))
                    binding.tutorialStub.inflate()
                } else {
                    showAutoAiTutorial()
                }
            }
        }

        if (intent.getStringExtra("tab").orEmpty() != "auto_ai") {
            if (AppUtils.getBoolean(AppContextHolder.application, "SHOWN_AI_TUTORIAL", false) &&
                AppUtils.getBoolean(AppContextHolder.application, "show_brush", false) &&
                !AppUtils.getBoolean(
                    AppContextHolder.application,
                    "IS_TURN_ON_SUPER_ERASE_ONBOARDING_SHOWN",
                    false
                ) && !AppUtils.isPremiumUser()
            ) {

                // Its flag is written right after showing, so later calls skip the onboarding.
                onboardingSheet?.show(true)
                AppUtils.putBoolean(
                    AppContextHolder.application,
                    "IS_TURN_ON_SUPER_ERASE_ONBOARDING_SHOWN",
                    true
                )
            }
        }
    }

    /**
     * Setting both flags stops onNoBottomBar from showing the tutorial again and lets a later call
     * reach the Super Erase onboarding.
     */
    fun dismissTutorial() {
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true)
        tutorialBinding?.root?.visibility = View.GONE

        AppUtils.putBoolean(AppContextHolder.application, "SHOWN_AI_TUTORIAL", true)
        AppUtils.putBoolean(AppContextHolder.application, "show_brush", true)
    }

    /**
     * This tutorial step shows the auto AI group and its animation and hides the brush group.
     */
    fun showAutoAiTutorial() {
        tutorialBinding?.root?.visibility = View.VISIBLE
        tutorialBinding?.btnTutorialAction?.setText(R.string.common_next)
        tutorialBinding?.tvGuideline?.setText(R.string.tutorial_prompt_select_autoai)

        tutorialBinding?.groupTutorialBrush?.visibility = View.INVISIBLE
        tutorialBinding?.groupTutorialAutoAI?.visibility = View.VISIBLE
        tutorialBinding?.tutorialAnimation?.apply {
            visibility = View.VISIBLE
            setAnimation(R.raw.autoai_anim)
            playAnimation()
        }
    }

    /**
     * Analytics are logged on every call. Only the clip is swapped, and the animation view's
     * visibility is left as it is.
     */
    fun showBrushTutorial() {
        val bundle = Bundle()
        val eventName = "TUTORIAL_VIEW_BRUSH_LAUNCH"
        AnalyticsHolder.getInstance().logEvent(eventName, bundle)

        tutorialBinding?.let { it.btnTutorialAction.setText(R.string.common_next) }
        tutorialBinding?.let { it.tvGuideline.setText(R.string.tutorial_prompt_select_brush) }

        tutorialBinding?.let { it.groupTutorialBrush.visibility = View.VISIBLE }
        tutorialBinding?.let { it.groupTutorialAutoAI.visibility = View.INVISIBLE }
        tutorialBinding?.let { it.tutorialAnimation.setAnimation(R.raw.brush_anim) }
        tutorialBinding?.let { it.tutorialAnimation.playAnimation() }
    }

    /**
     * The button is visible when there is any selected object id, any drawn path of type
     * BRUSH_PLUS or LASSO_PLUS, or Super/Free Erase is on, and the pad is not loading. Example:
     * one selected object while the pad loads → INVISIBLE, which keeps its layout space.
     */
    fun updateRemoveButton() {
        val hasManualSelection = binding.vSnapPad.getSelectedIds().size > 0
        val brushZones: List<BrushAction> =
            binding.vSnapPad.binding.drawingView.paths
        val isPremiumPlan =
            brushZones.any { it.brushType == BrushType.BRUSH_PLUS || it.brushType == BrushType.LASSO_PLUS }

        val isFreemiumPlan =
            binding.vSnapPad.binding.drawingView.isSuperErase() || binding.vSnapPad.binding.drawingView.isFreeErase()
        val shouldShow =
            (hasManualSelection || isPremiumPlan || isFreemiumPlan) && !binding.vSnapPad.isLoading
        binding.btnRemove.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        // This runs on every refresh while "SHOWN_REMOVAL_TUTORIAL" is unset, and nothing here
        // sets that flag.
        if (binding.btnRemove.visibility == View.VISIBLE &&
            !AppUtils.getBoolean(AppContextHolder.application, "SHOWN_REMOVAL_TUTORIAL", false)
        ) {
            val isAutoAiModeEnabled = viewModel.maskState.value.isAutoAiModeEnabled
            if (isAutoAiModeEnabled) {
                EditorProviderFactory(4).invoke()
            } else {
                TooltipHelper.show(binding.removeAnchor, TooltipType.INTERACTIVE_MODE, 80) { }
            }
        }
    }

    fun updateUndoRedo() {
        // Undo is enabled when either history has something to take back; redo checks the view
        // model's redoStack and the pad's redo actions.
        val showUndo = viewModel.history.canUndo() || !binding.vSnapPad.paintHistory.undoActions.isEmpty()
        binding.topAppBar.setUndoButtonEnabled(showUndo)
        val showRedo =
            !viewModel.history.redoStack.isEmpty() || !binding.vSnapPad.paintHistory.redoActions.isEmpty()
        binding.topAppBar.setRedoButtonEnabled(showRedo)
    }

    /** Ends the loading shown for the last request. */
    fun clearLocalImages() {
        hideLoading()
    }

    /** A new preview is on the pad: the controls follow it (the Remove button waits for it). */
    suspend fun updatePadBitmap(pad: IxveLioPadView, bitmap: Bitmap) {
        refreshControls()
    }

    /** Shows the panel of the selected tool with the detected objects, the Super Erase state and its tooltip when due. */
    fun showMaskState(state: RemoveObjectUiModel) {
        binding.autoAiToolView.setObjects(state.detectedObjects)
        if (state.shouldShowSuperEraseSettingTooltip && !binding.sideTooltip.isVisible) sideSheet?.show(true)
        binding.autoAiToolView.isVisible = state.isAutoAiModeEnabled
        binding.manualToolsView.isVisible = !state.isAutoAiModeEnabled
        binding.vSnapPad.setMode(if (state.isAutoAiModeEnabled) ToolsMode.AUTO_AI else ToolsMode.BRUSH)
        binding.superEraseSwitch.setSuperEraseChecked(state.isSuperEraseEnabled)
        // The PRO style needs both a pro user and Super Erase on; otherwise the button is FREE.
        // The button's setter restyles only when the type changes.
        binding.btnRemove.type = if (state.isProUser && state.isSuperEraseEnabled) ObjectRemoveType.PRO else ObjectRemoveType.FREE
    }

    companion object {
        const val ZERO = 0
    }
}
