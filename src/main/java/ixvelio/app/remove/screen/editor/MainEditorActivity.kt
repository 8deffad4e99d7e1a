/*
 * Runs the photo editor screen. onCreate wires the tab strip, menus and canvas to callback
 * objects, loads the input picture into the canvas, starts LoadEditorTask and launches observers
 * that push view-model state into the update and show methods below. User actions go the other
 * way: into the view model, or out to other activities through result launchers registered as
 * properties, each handing its result to EditorResultCallbacks with its own index. The companion
 * helpers take the activity and work through its viewModel and launchers. A little UI state lives
 * here (shownTemplate, isApplyingShown, shouldAnimateTabs), and the tab list is rebuilt from the
 * remote service registry on each shownTabs() call.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor.core.ActivityHost as BaseActivity
import billing.BillingHelper
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import common.IntensityChangeListeners
import common.IntensityCommitListeners
import common.SimpleLambdas
import databinding.ActivityMainEditorBinding
import dialogs.DialogResultListeners
import editor.ApplyTemplateTask
import editor.AutoRemoveState
import editor.AutoRemoveStatus
import editor.AutoRemoveTextTask
import editor.AutoRemoveWireTask
import app.binding.EditSnapshot as EditStep
import app.binding.EditorActionCallback as EditorActions
import app.binding.EditorClickListener as EditorClickListeners
import editor.EditorFlowCollectors
import editor.EditorResultCallbacks
import app.binding.EditorUiState as EditorState
import editor.EditorTab
import editor.EditorToolCallbacks
import editor.EditorViewCallbacks
import editor.LoadEditorTask
import app.binding.EditorViewModel as MainEditorViewModel
import editor.ObserveAdjustState
import editor.ObserveAssistantState
import editor.ObserveEditorState
import editor.ObserveErrorState
import editor.ObserveFilterState
import editor.ObserveLoadingState
import editor.ObserveNavigationState
import editor.ObserveProState
import editor.ObserveStickerState
import editor.ObserveTemplateState
import editor.ObserveTextState
import editor.ObserveToolState
import editor.ObserveWatermarkState
import editor.OpenServiceTask
import editor.SelectTabTask
import editor.ServiceTask
import editor.TemplateRequirement
import editor.UpdateCanvasTask
import editor.TemplatesLoading
import app.binding.AdjustItem
import app.binding.AssistUiState
import app.binding.BlinkAnimationLambda
import app.binding.Message2
import app.binding.StartedMessageShower
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionLoading
import app.binding.NoSuggestion
import app.binding.RemoveToolState
import android.net.Uri
import java.io.File
import app.edit.upload.PickedImageRouter
import app.binding.EmptyState
import app.binding.HistoryEntry
import app.binding.LoadedState
import app.binding.Saved
import app.binding.Saving
import app.binding.SaveIdle
import app.binding.TemplatePreviewCoroutine
import app.dialog2.SaveFinishDialog
import app.home.HomeLauncher
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.screen.editor.stickers.StickerTabDefaults
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import stickerdata.StickerTabGroup
import flowutil.collectWithLifecycle
import app.image.ImageLoaderFactory as ImageLoaderProvider
import app.imagerequest.ImageRequestBuilder as RequestBuilder
import imagetarget.CanvasTarget
import insets.applyNavigationBarMargin as applyNavigationBarInsets
import insets.applyStatusBarPadding as applyStatusBarInsets
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.CustomResult
import listutil.peekLast
import navigation.ServiceRequest
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import app.melvovan.BackgroundImageRepository
import androidx.core.view.children
import app.actions.CompareTouchListener
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.screen.editor.customview.TemplateLoadCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel
import popupcontent.PopupContentFactories
import premium.PremiumDialogFragment as PremiumDialog
import app.dialog2.MessageDialogFragment as ProPresetDialog
import app.config2.RemoteConfigManager as ServiceRegistry
import app.config.SnapService as ServiceItem
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import tabs.TabSelectionCallbacks
import tooltip.TooltipPopup
import tooltip.TooltipPosition
import app.watermark2.AppUtils.isNetworkAvailable
import app.watermark2.AppUtils.isPremiumUser
import app.lib.isTrue
import util.launchOnLifecycle

class MainEditorActivity : BaseActivity() {

    companion object {
        const val INITIAL_TAB_INDEX = 0

        /** The screens of other jobs that the editor opens by class name until they are in the build. */
        const val TEMPLATE_IMAGE_PICKER = "ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity"

        /**
         * Stores the id with setService first, then routes it four ways. "remove_text" and
         * "remove_wire" start their automatic removal only while that removal's status is IDLE, so
         * a tap while one is running or done starts nothing. The seven listed ids go to
         * startService. Any other id runs ServiceTask. Example: "anime" is in the set, so it
         * becomes ServiceRequest(uri, uri, "anime") with the editing uri in both places.
         */
        fun launchService(activity: MainEditorActivity, service: String) {
            val viewModel = activity.viewModel
            viewModel.setService(service)
            val isRemoveText = service == "remove_text"
            val isRemoveWire = service == "remove_wire"
            val isProService = service in setOf(
                "selective_edit",
                "anime",
                "remove_background",
                "restoration",
                "hair_ai",
                "restyle",
                "remove_object",
            )

            if (isRemoveText) {
                Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", Bundle())
                val state = viewModel.autoRemoveState.value as AutoRemoveState
                if (state.textRemoval == AutoRemoveStatus.IDLE) {
                    // viewModelScope ties the job to the view model rather than to this activity's
                    // lifecycle.
                    viewModel.viewModelScope.launch(block = AutoRemoveTextTask(viewModel, null))
                }
            } else if (isRemoveWire) {
                Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", Bundle())
                val state = viewModel.autoRemoveState.value as AutoRemoveState
                if (state.wireRemoval == AutoRemoveStatus.IDLE) {
                    // Only the wire removal checks the network. Without a connection it sets
                    // showConnectionError in autoRemoveState instead of launching.
                    if (!isNetworkAvailable(viewModel.context)) {
                        viewModel.autoRemoveState.update { it.copy(showConnectionError = true) }
                    } else {
                        viewModel.viewModelScope.launch(block = AutoRemoveWireTask(viewModel, null))
                    }
                }
            } else if (isProService) {
                // The current editing uri is passed as both the first and the second argument of
                // the request.
                val uri = (viewModel.editorState.value as EditorState).editingUri
                viewModel.startService(ServiceRequest(uri, uri, service))
            } else {
                viewModel.viewModelScope.launch(block = ServiceTask(viewModel, service, null))
            }
        }

        /**
         * The text, its style and the tab position travel as extras. The edited text comes back
         * through textInputLauncher, whose result goes to EditorResultCallbacks index 4.
         */
        fun openTextInput(activity: MainEditorActivity, initialText: String, style: EditorTextStyle, tabPosition: Int) {
            val intent = Intent(activity, EditorTextInputActivity::class.java).apply {
                putExtra("text_value", initialText)
                putExtra("text_style", style)
                putExtra("tab_position", tabPosition)
            }
            activity.textInputLauncher.launch(intent)
        }

        /**
         * The result listener is registered with the activity as lifecycle owner before the dialog
         * is shown. Its key matches the fragment tag, "pro_preset_dialog". Calling this again
         * replaces the listener registered for that key, since FragmentManager keeps one per key.
         */
        fun showProPresetDialog(activity: MainEditorActivity) {
            val fm = activity.supportFragmentManager
            val title = activity.getString(R.string.pro_preset_popup_title_pro_filter)
            val onPrimaryAction = EditorActions(activity, 0)
            val onSecondaryAction = EditorActions(activity, 1)

            fm.setFragmentResultListener(
                "pro_preset_dialog",
                activity,
                DialogResultListeners(7, onPrimaryAction, onSecondaryAction)
            )
            ProPresetDialog().apply { arguments = Bundle().apply { putString("title", title) } }.show(fm, "pro_preset_dialog")
        }
    }

    private val koin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin() }

    /**
     * Inflated on first access. Mode NONE has no locking, so the binding must only be touched from
     * the main thread. onCreate reads it before setContentView, which is when inflation happens.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainEditorBinding.inflate(layoutInflater)
    }

    /**
     * Resolved on first use. The companion helpers reach it through activity.viewModel.
     */
    override val viewModel: MainEditorViewModel by lazy(LazyThreadSafetyMode.NONE) { app.binding.ViewModelProvider(1, this)() as MainEditorViewModel }

    /**
     * Assigned in onCreate. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var editorHelper: TooltipPopup

    /**
     * The launchers are registered while the activity is constructed, as the Activity Result API
     * requires registration before the activity reaches STARTED. Each one passes its result to
     * EditorResultCallbacks with a distinct index.
     */
    val layerEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 0))

    /** The editor's router of a prepared picture (EditorActionCallback kind 4): a tool opens through layerEditorLauncher and returns its result here. */
    @Suppress("UNCHECKED_CAST")
    val lazyPresetState = lazy(EditorActions(this, 4) as () -> PickedImageRouter)

    /**
     * Does nothing when no template is applied. Otherwise the layer editor gets the applied
     * template as "data", with both background flags false. Its result returns through
     * layerEditorLauncher.
     */
    fun openLayerEditor() {
        val template = viewModel.editorState.value.currentAppliedTemplate ?: return
        layerEditorLauncher.launch(
            Intent(this, LayerEditorActivity::class.java)
                .putExtra("data", template)
                .putExtra("ARG_BACKGROUND_SELECTED", false)
                .putExtra("ARG_BACKGROUND_STOCK_OPEN", false)
        )
    }

    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 1))

    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 2))

    val templatePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 3))

    val textInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 4))

    val exportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallbacks(this, 5))

    /**
     * In this file it is only ever set to false, by updateFilterControls when the controls are
     * shown.
     */
    var shouldAnimateTabs: Boolean = true
    var isFirstLaunch = true
    val billingHelper by lazy { BillingHelper() }

    /**
     * A null item is ignored. A service that needs premium shows the premium dialog instead of
     * opening. The selected tool is cleared on both the premium path and the normal path.
     */
    fun onToolSelected(service: ServiceItem?) {
        if (service == null) {
            return
        }
        val serviceId = service.service
        if (viewModel.requiresPremium(serviceId)) {
            val dialog = PremiumDialog()
            dialog.arguments = androidx.core.os.bundleOf(
                Pair("service", "editor_preview"),
                Pair("media_type", "photo"),
            )
            dialog.show(supportFragmentManager, null)
            viewModel.clearSelectedTool()
            return
        }
        viewModel.clearSelectedTool()
        val tab = when (serviceId) {
            "adjust" -> EditorTab.ADJUST
            "add_text" -> EditorTab.TEXT
            "filters" -> EditorTab.FILTERS
            "assistant" -> EditorTab.ASSISTANT
            "stickers" -> EditorTab.STICKERS
            "templates" -> EditorTab.TEMPLATES
            else -> null
        }
        // tabIndex is null only when the id has no tab in the when above. Such services go to
        // OpenServiceTask below.
        val tabIndex = if (tab != null) shownTabs().indexOf(tab) else null
        if (tabIndex != null) {
            if (serviceId == "templates") {
                // For templates, the removed images are replaced by the intent's list, or cleared
                // when the extra is missing. This happens before the intent's template is selected
                // and applied.
                val imageDataList = intent.getParcelableArrayListExtra<RemovedImageData>("removed_image_data_list")
                val removedImages = viewModel.removedImages
                removedImages.clear()
                removedImages.addAll(imageDataList ?: emptyList())
                val template = intent.getParcelableExtra<Template>("template")
                viewModel.selectTemplate(template)
                viewModel.applyTemplate(template)
            }
            lifecycleScope.launch(block = SelectTabTask(this, tabIndex, null))
            return
        }
        // Services without their own tab are opened separately
        lifecycleScope.launch(block = OpenServiceTask(this, service, null))
    }

    /** The editor's first load again (EditorActionCallback's navigation action). */
    fun loadInitialData() {
        // The same task onCreate launches, started again in lifecycleScope.
        lifecycleScope.launch(block = LoadEditorTask(this, null))
    }

    fun updateCanvas() {
        lifecycleScope.launch(block = UpdateCanvasTask(this, null))
    }

    /**
     * A free user picking a Pro template gets it applied straight away, and the requirement check
     * below is skipped.
     */
    fun onTemplateSelected(template: Template) {
        viewModel.selectTemplate(template)
        if (!isPremiumUser() && template.requiredPro.isTrue()) {
            viewModel.applyTemplate(template)
            return
        }
        // READY does nothing more here. PROCESS runs ApplyTemplateTask.
        when (viewModel.getTemplateRequirement(template)) {
            TemplateRequirement.READY -> {}
            TemplateRequirement.PICK_IMAGES -> {
                // The picker receives no more uris than the template has replaceable concepts.
                // Example: 3 concepts, 2 of them replaceable, and 5 removed images gives the first
                // 2 uris, each the asset uri when present and else the origin uri.
                val replaceableCount = template.nonNullConcepts.count { it.isReplaceable.isTrue() }
                val uris = viewModel.removedImages.map { it.assetUri ?: it.originUri }
                val inputUris = uris.take(replaceableCount)
                // The picker is addressed by class name. If no activity with that name is
                // declared, launch throws ActivityNotFoundException.
                val intent = Intent().setClassName(this, TEMPLATE_IMAGE_PICKER)
                intent.putExtra("template", template)
                intent.putExtra("shouldReturnResult", true)
                intent.putParcelableArrayListExtra("inputUris", ArrayList(inputUris))
                templatePickerLauncher.launch(intent)
            }
            TemplateRequirement.PROCESS -> lifecycleScope.launch(block = ApplyTemplateTask(this, null))
        }
    }

    /**
     * Premium users never see the banner, whatever isVisible says. The title names a Pro template
     * only when the selected service is "templates"; every other service gets the filter title.
     */
    fun updateProBanner(isVisible: Boolean) {
        if (isVisible && !isPremiumUser()) {
            val banner = binding.proPresetBanner
            val title = if (viewModel.editorState.value.selectedService == "templates") {
                getString(R.string.pro_preset_banner_title_pro_template)
            } else {
                getString(R.string.pro_preset_banner_title_pro_filter)
            }
            banner.setTitle(title)
            // Set on every visible update, replacing the previous listener.
            binding.proPresetBanner.setUnlockButtonClickListener(EditorClickListeners(this, 1))
            binding.proPresetBanner.visibility = View.VISIBLE
        } else {
            binding.proPresetBanner.visibility = View.GONE
        }
    }

    /**
     * The intensity slider and its label show only when isVisible is true and the Filters tab is
     * selected.
     */
    fun updateFilterControls(isVisible: Boolean) {
        if (isVisible) {
            shouldAnimateTabs = false
        }
        val tabs = shownTabs()
        // selectedTabPosition is used as an index into the shown tabs, so a tab must be
        // selected. With no selection it is -1 and the lookup throws.
        val isFiltersTab = tabs[binding.tabLayout.selectedTabPosition] == EditorTab.FILTERS
        binding.filterIntensityView.visibility = if (isVisible && isFiltersTab) View.VISIBLE else View.GONE
        binding.filterIntensityLabel.visibility = if (isVisible && isFiltersTab) View.VISIBLE else View.GONE
        val isTemplatesTab = tabs[binding.tabLayout.selectedTabPosition] == EditorTab.TEMPLATES
        // The watermark can show only while the controls are hidden and the Templates tab is not
        // selected. Even then it needs the watermark enabled and not removed. Example: controls
        // hidden on Adjust with the watermark enabled shows it.
        if (!isVisible && !isTemplatesTab) {
            // findViewById returns null when the layout has no such view; the null check covers
            // that case.
            val watermark = findViewById<View>(R.id.watermark_container)
            if (watermark != null) {
                watermark.visibility =
                    if (!viewModel.watermarkEnabled.value || viewModel.editorState.value.isWatermarkRemoved()) View.GONE else View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.watermark_container)?.visibility = View.GONE
        }
    }

    /**
     * Compares the newest undo step with the saved steps. An empty undo stack gives null, and the
     * screen closes at once. Example: edit, save, press back closes the screen. Edit, save, edit
     * again, press back asks first, because the newest step is not among the saved steps.
     */
    override fun onBackPressed() {
        val editorViewModel = viewModel

        val currentPresetUri = peekLast(editorViewModel.history.undoStack) as EditStep?

        // Ask for confirmation when the latest edit has not been saved
        if (currentPresetUri != null && !editorViewModel.savedSteps.contains(peekLast(editorViewModel.history.undoStack) as EditStep?)) {
            val message = getString(R.string.popup_back_body)

            showConfirmDialog(
                message = message,
                onConfirm = EditorActions(this, 5),
                onCancel = SimpleLambdas(2),
            )
        } else {
            finish()
        }
    }

    /**
     * Runs on every resume, including the first one after onCreate and each return from a launched
     * activity.
     */
    override fun onResume() {
        super.onResume()

        viewModel.refresh()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The insets are applied to the views before setContentView. Reading binding here is what
        // inflates the layout.
        val topAppBar = binding.topAppBar
        val tabLayout = binding.tabLayout
        applyStatusBarInsets(topAppBar)
        applyNavigationBarInsets(tabLayout, 0f)
        setContentView(binding.root)

        binding.topAppBar.onClicksListener = EditorViewCallbacks(this)

        binding.menuView.apply {
            setSelectedTab(EditorTab.TOOLS)
            setCallbacks(EditorViewCallbacks(this@MainEditorActivity))
            setTextMenuCallbacks(EditorToolCallbacks(this@MainEditorActivity))
            menuAdjust.setAdjustListener(EditorViewCallbacks(this@MainEditorActivity))
            menuAssistant.setCallbacks(EditorToolCallbacks(this@MainEditorActivity))
        }

        // This list is computed once and captured by the tab callback. Later shownTabs() calls
        // query the registry again.
        val shownTabs = shownTabs()

        binding.tabLayout.setTabsWithIcons(shownTabs.map { Pair(getString(it.titleRes), it.iconRes) })
        val tabView: TabLayout = binding.tabLayout
        val defaultTab = EditorTab.TOOLS
        // Selects position 1 before onTabSelectedCallback is set.
        tabView.getTabAt(1)?.select()

        binding.tabLayout.onTabSelectedCallback = TabSelectionCallbacks(13, shownTabs, this, false)

        // The intent's "service" extra picks the opening tab: Assistant, Filters, or TOOLS for any
        // other value or none.
        when (intent.getStringExtra("service")) {
            "assistant" -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(shownTabs.indexOf(EditorTab.ASSISTANT)), true)
            "filters" -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(shownTabs.indexOf(EditorTab.FILTERS)), true)
            else -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(shownTabs.indexOf(defaultTab)), true)
        }

        // The input picture is loaded into the canvas by an enqueued image request. This runs
        // separately from LoadEditorTask below.
        ImageLoaderProvider.get(this).enqueue(RequestBuilder(this).also { builder ->
            builder.data(viewModel.inputUri())
            builder.target(CanvasTarget(binding.canvasView, true))
        }.build())

        lifecycleScope.launch(block = LoadEditorTask(this, null))
        binding.canvasContainer.setOnTouchListener(CompareTouchListener(this, 3))

        binding.actionButton.setOnClickListener(EditorClickListeners(this, 0))

        // The tooltip popup is given lifecycleScope, tying its coroutines to this activity.
        editorHelper = TooltipPopup(
            binding.tooltipAnchor,
            PopupContentFactories(1),
            TooltipPosition.TOP,
            true,
            EditorActions(this, 2),
            lifecycleScope,
            true
        )

        // Two listeners: one for intensity changes while dragging, one for when a value is
        // committed.
        binding.filterIntensityView.setOnIntensityChangeListener(IntensityChangeListeners(this, 1))
        binding.filterIntensityView.setOnIntensityCommitListener(IntensityCommitListeners(this, 1))

        binding.canvasView.setGraphicListener(EditorToolCallbacks(this))
        binding.canvasView.setTemplateClickListener(EditorActions(this, 3))

        // Each observer is started through launchOnLifecycle and forwards its slice of view-model
        // state to the methods below.
        launchOnLifecycle(this, ObserveEditorState(this, null))
        launchOnLifecycle(this, ObserveToolState(this, null))
        launchOnLifecycle(this, ObserveTemplateState(this, null))
        launchOnLifecycle(this, ObserveFilterState(this, null))
        launchOnLifecycle(this, ObserveAdjustState(this, null))
        launchOnLifecycle(this, ObserveTextState(this, null))

        // The view model's events are collected with Lifecycle.State.CREATED passed as the state
        // and handled by EditorFlowCollectors index 0.
        collectWithLifecycle(viewModel.events.asSharedFlow(), this, Lifecycle.State.CREATED, EditorFlowCollectors(this, 0))

        launchOnLifecycle(this, ObserveStickerState(this, null))
        launchOnLifecycle(this, ObserveAssistantState(this, null))
        launchOnLifecycle(this, ObserveWatermarkState(this, null))
        launchOnLifecycle(this, ObserveProState(this, null))
        launchOnLifecycle(this, ObserveLoadingState(this, null))
        launchOnLifecycle(this, ObserveErrorState(this, null))
        launchOnLifecycle(this, ObserveNavigationState(this, null))

        // Logged on every onCreate, so a recreated activity logs again.
        Firebase.analytics.logEvent("PREVIEW_LAUNCH", Bundle())
    }

    /**
     * Shows the edit: the canvas gets the picture with its filter and adjustments (rendered by the
     * view model), and the menus follow the selected tool, template and filter.
     */
    suspend fun updateUi(state: EditorState) {
        val menuView = binding.menuView
        // The menus follow the state first. The preview image is then taken from
        // resolveFilterImage, and the template preview is updated last.
        menuView.setSelectedService(state.selectedService)
        menuView.setReachLimit(state.reachLimit)
        menuView.menuTemplate.setRevertButtonEnabled(state.currentAppliedTemplate != null)
        menuView.menuTemplate.setSelectedTemplate(state.currentAppliedTemplate)
        menuView.menuFilter.setSelectedFilter(state.filterState?.lutItem)
        binding.canvasView.setPreviewImage(viewModel.resolveFilterImage())
        showTemplate(state.currentAppliedTemplate)
    }

    /**
     * Injected by Koin on first use and passed to each TemplateLoadCoordinator.
     */
    private val layerRepository: BackgroundImageRepository by inject()
    /**
     * The last template showTemplate loaded. It is not reset when the template is cleared, so
     * showing an equal template again only makes the preview visible without reloading it.
     */
    private var shownTemplate: Template? = null

    /**
     * The applied template over the picture: its background and layers in the template preview,
     * at its ratio; the previous template's load is cancelled and its layers removed first.
     */
    private fun showTemplate(template: Template?) {
        val canvasView = binding.canvasView
        // Visibility is set before the early return, so a null template still hides the preview.
        canvasView.setTemplatePreviewVisible(template != null)
        if (template == null || template == shownTemplate) return
        shownTemplate = template
        // The previous load is cancelled before its layers are cleared and the new load starts.
        canvasView.templateJob?.cancel()
        canvasView.viewBinding.templatePreviewLayout.setAspectRatio(template.aspectRatio)
        val layerContainerView = canvasView.viewBinding.templatePreview.layerContainerView
        // The children are copied with toList before removal, so the ViewGroup is not changed
        // while its children sequence is being iterated. The background view stays.
        layerContainerView.children.filter { it != layerContainerView.getBackgroundView() }.toList().forEach { layerContainerView.removeView(it) }
        // coroutineScope waits for every child the coordinator launches, and cancelling
        // templateJob cancels them all.
        canvasView.templateJob = lifecycleScope.launch { coroutineScope { TemplateLoadCoordinator(canvasView, layerRepository, template).load(this) } }
    }

    /**
     * The text and wire removers: the scan's message while it runs, its failure, then what it found;
     * the picture with the text or wires erased becomes the edit.
     */
    fun updateRemoveTextWireViews(state: RemoveToolState) {
        // A message id shows the loading dialog; a null id hides it. showLoading returns Unit, not
        // null, so the elvis branch runs only for a null id.
        state.loadingMessageResId?.let { showLoading(getString(it)) } ?: hideLoading()
        if (state.hasSubmitError) showMessage(getString(R.string.editor_error_request))
        val wire = state.service == "remove_wire"
        // The wire service reads suggestedExtractUi; any other service reads suggestedTextUi.
        when (val found = if (wire) state.suggestedExtractUi else state.suggestedTextUi) {
            // The found strokes are marked on the picture while the server erases them.
            is AdjustItem -> found.prompt?.let { mark ->
                binding.canvasView.setMaskBitmap(found.bitmap)
                binding.canvasView.setMaskVisible(true)
                lifecycleScope.launch {
                    val erased = viewModel.templateSource.erase(state.imageKey, mark, !wire)
                    binding.canvasView.setMaskVisible(false)
                    // The mask is hidden whether the erase succeeds or fails. A Success with a
                    // path opens that file as the new edit; anything else shows the request error.
                    val path = (erased as? CustomResult.Success)?.data
                    if (path != null) viewModel.openImage(Uri.fromFile(File(path)), state.service, true) else showMessage(getString(R.string.editor_error_request))
                }
            }
            NoSuggestion -> showMessage(getString(if (wire) R.string.remove_wire_none_message else R.string.remove_text_none_message))
            else -> return
        }
        // Both suggestions are cleared after handling. The next state then carries null and stops
        // at the else branch instead of handling the same suggestion again.
        viewModel.serviceState.update { it.copy(suggestedTextUi = null, suggestedExtractUi = null) }
    }

    /** A command of the view model (the assistant's applied suggestion): the canvas blinks (BlinkAnimationLambda). */
    @Suppress("UNCHECKED_CAST")
    suspend fun executeCommand(command: Any) = (BlinkAnimationLambda(this, null) as suspend (Any) -> Unit)(command)

    /** A message of the view model (TopMessageObserver), shown once the editor is started (StartedMessageShower). */
    suspend fun showTopMessage(message: Message2) = StartedMessageShower(this, message)()

    /** Undo and redo as the history allows. */
    fun updateTopAppBar(history: HistoryEntry) {
        binding.topAppBar.setUndoButtonEnabled(history.canUndo)
        binding.topAppBar.setRedoButtonEnabled(history.canRedo)
    }

    /** Whether the loading dialog names a tool that the assistant applies. */
    private var isApplyingShown = false

    /**
     * The assistant menu: its loading panel while it finds its suggestions, then the suggested
     * groups (placeholders while more are on their way, its notice when there are none) and the
     * one picked; the loading dialog names the tool being applied.
     */
    fun updateAssistantUi(state: AssistUiState) {
        val menuAssistant = binding.menuView.menuAssistant
        // The loading panel is shown only while assistantEnable equals SuggestionLoading.
        menuAssistant.setLoading(state.assistantEnable == SuggestionLoading)
        menuAssistant.controller.toolGroups = state.suggestions.orEmpty()
        menuAssistant.controller.isLoading = state.isLoading
        // The empty notice needs showActions and a null or empty suggestion list.
        menuAssistant.setEmptyVisible(state.showActions && state.suggestions.isNullOrEmpty())
        menuAssistant.setSelectedToolGroup(state.selectedToolGroup)
        val applying = state.applyingTool
        if (applying != null) {
            showLoading(getString(R.string.editor_assistant_applying, getString(applying.assistantTool.localTool.fullLabelRes)))
        } else if (isApplyingShown) {
            hideLoading()
        }
        isApplyingShown = applying != null
    }

    /** The sticker menu: the recent tab, then the server's sticker tabs. */
    fun updateStickerMenuUi(tabs: List<StickerTabItem>) {
        // An empty list leaves the tabs already bound. Otherwise the default tab comes first: 3
        // server tabs bind as 4.
        if (tabs.isNotEmpty()) {
            binding.menuView.menuSticker.bindTabs(StickerTabGroup(listOf(StickerTabDefaults.DEFAULT) + tabs))
        }
    }

    /** The template menu: loading, the categories with their templates, or unavailable. */
    fun updateMenuTemplateListUi(state: Any) {
        val menuTemplate = binding.menuView.menuTemplate
        val loadingView = menuTemplate.binding.loading
        when (state) {
            // Any state other than the three listed clears both the loading and the empty flags.
            TemplatesLoading -> loadingView.setLoadingState(true, false)
            is EmptyState -> loadingView.setLoadingState(false, true)
            is LoadedState -> {
                loadingView.setLoadingState(false, false)
                @Suppress("UNCHECKED_CAST")
                menuTemplate.setTemplateCategories(state.templates as List<MelvoVanHomeTemplateCategory>)
            }
            else -> loadingView.setLoadingState(false, false)
        }
    }

    /** Saving: the loading dialog while it runs, then the saved sheet (or why it failed). */
    fun showSaveDonePopupIfNeeded(state: Any) {
        // Saving shows the loading dialog and any unlisted state hides it. Saved hides it and then
        // shows either the sheet or the failure message.
        when (state) {
            Saving -> showLoading(getString(R.string.editor_action_save))
            is Saved -> {
                hideLoading()
                // A null uri returns here, before saveState is set back to SaveIdle.
                val uri = state.uri ?: return showMessage(getString(R.string.editor_save_failed))
                SaveFinishDialog().apply {
                    resultUri = uri
                    serviceSet = viewModel.visitedServices
                    hasWatermark = viewModel.watermarkEnabled.value
                    // paywallState opens the home screen and closes the editor. thumbnailLoader
                    // shares the saved uri through the system chooser.
                    paywallState = { HomeLauncher.openHome(this@MainEditorActivity); finish() }
                    thumbnailLoader = {
                        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(send, getString(R.string.editor_share)))
                    }
                }.show(supportFragmentManager, "SaveFinishDialog")
                // Reset after the sheet is shown, so the Saved state is acted on once. The next
                // emission reaches the else branch.
                viewModel.saveState.value = SaveIdle
            }
            else -> hideLoading()
        }
    }

    /**
     * Saves the edit: a free user's Pro filter or template asks first (ProPresetDialog); an applied
     * template is rendered into the picture (TemplatePreviewCoroutine), and the canvas's stickers
     * and texts go over it.
     */
    fun saveEdit() {
        // A locked edit shows the Pro dialog instead of saving; saveEdit returns that call's Unit.
        if (viewModel.editorState.value.isProLocked) return showProPresetDialog(this)
        lifecycleScope.launch {
            // The template is rendered before the graphics are captured, and saveImage receives
            // the graphics bitmap, or null.
            if (viewModel.editorState.value.currentAppliedTemplate != null) TemplatePreviewCoroutine(this@MainEditorActivity).run()
            viewModel.saveImage(renderGraphics())
        }
    }

    /** The stickers and texts as laid over the picture (unselected), or null when there are none. */
    fun renderGraphics(): Bitmap? {
        val graphicView = binding.canvasView.viewBinding.graphicView
        val container = graphicView.graphicContainer
        // No children, or a container not yet laid out with zero width or height, gives null.
        if (container.childCount == 0 || container.width == 0 || container.height == 0) return null
        // The selection on screen is cleared too, and it is not restored afterwards.
        graphicView.deselectAll()
        return container.drawToBitmap()
    }

    /**
     * The editor's tabs as the strip shows them. The Assistant tab appears only when the remote
     * service registry lists "assistant". When it is hidden, positions in these tabs no longer
     * match positions in EditorTab.entries.
     */
    private fun shownTabs(): List<EditorTab> {
        // The registry is read on each call. Example: if it lists only "adjust" and "filters",
        // every entry except ASSISTANT is returned, so each tab after ASSISTANT sits one position
        // earlier than in EditorTab.entries.
        val servicesRemote = ServiceRegistry.services().map { it.service }
        return if ("assistant" in servicesRemote) EditorTab.entries else EditorTab.entries.filter { it != EditorTab.ASSISTANT }
    }
}
