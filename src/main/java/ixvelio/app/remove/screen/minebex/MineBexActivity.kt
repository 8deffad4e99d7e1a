package ixvelio.app.remove.screen.minebex

import app.developer.MenuClickListener
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.edit.upload.PickedImageRouter
import app.editor.core.ActivityHost
import app.minebex.listener.CollageUiState
import app.minebex.listener.FilterMenuCollector
import app.minebex.listener.ImageItemState
import app.minebex.listener.MineBexFilterListener
import app.minebex.listener.MineBexLambda
import app.minebex.listener.MineBexMainListener
import app.minebex.listener.MineBexViewModel
import app.minebex.listener.PickupImageCollector
import app.minebex.listener.SaveCanvasLambda
import app.minebex.listener.SaveResultFailure
import app.minebex.listener.SaveResultState
import app.minebex.listener.SaveResultSuccess
import app.minebex.listener.StateCollectLambda
import app.minebex.listener.collectAdjustLambda
import app.minebex.listener.collectBgImagesLambda
import app.minebex.listener.collectFlowLambda
import app.minebex.listener.collectUiLambda
import app.minebex.listener.collectUiStateLambda
import app.minebex.listener.collectUndoRedoLambda
import collage.CollageMenuHandler
import collageui.CollageCanvasListener
import concepts.ConceptItem
import databinding.ActivityMineBexBinding
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import minebex.TemplateUiState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import preview.PreviewTarget
import utils.launchInActivityScope

/**
 * The photo collage: the picked photos ("uris") in a template's slots, with the layout,
 * background, filter and adjust menus, a sub menu for the selected photo, undo, redo and save.
 */
class MineBexActivity : ActivityHost() {

    /** Koin's view model (ViewModelDefinitions kind 19), made on first use on the main thread. */
    override val viewModel: MineBexViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MineBexViewModel>() }

    val binding: ActivityMineBexBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMineBexBinding.inflate(layoutInflater)
    }

    private val mainListener by lazy(LazyThreadSafetyMode.NONE) { MineBexMainListener(this) }
    private val filterListener by lazy(LazyThreadSafetyMode.NONE) { MineBexFilterListener(this) }

    /** Routes the photos picked here (MineBexLambda kind 0); a replacing photo comes back to replaceSelectedPhoto. */
    @Suppress("UNCHECKED_CAST")
    val pickupImageHandler: PickedImageRouter by lazy(MineBexLambda(this, 0) as () -> PickedImageRouter)

    /** The picker of a photo that replaces the selected one: it is saved for the collage, then routed. */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { viewModel.writeImage("photo_collage", it, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.topAppBar.onClicksListener = mainListener
        binding.canvasView.itemListener = CollageCanvasListener(this)
        binding.subMenu.callback = CollageMenuHandler(this)
        // Taps on the main menu's background stay in the menu.
        binding.mainMenu.setOnClickListener(MenuClickListener(1))
        // The main menu edits the whole collage, the sub menus the selected photo.
        with(binding.mainMenu) {
            layoutMenu.callbacks = filterListener
            backgroundMenu.listener = filterListener
            filterMenu.callbacks = filterListener
            adjustMenu.setAdjustListener(mainListener)
        }
        binding.adjustSubMenu.adjustMenuView.setAdjustListener(filterListener)
        binding.adjustSubMenu.bottomBarView.callbacks = mainListener
        binding.filterSubMenu.filterMenuView.callbacks = mainListener
        binding.filterSubMenu.bottomBarView.callbacks = filterListener

        launchInActivityScope { collectUiLambda(this@MineBexActivity) }
        launchInActivityScope { collectUiStateLambda(this@MineBexActivity) }
        launchInActivityScope { collectFlowLambda(this@MineBexActivity) }
        launchInActivityScope { collectUndoRedoLambda(this@MineBexActivity) }
        launchInActivityScope { collectAdjustLambda(this@MineBexActivity) }
        launchInActivityScope { collectBgImagesLambda(this@MineBexActivity) }
        launchInActivityScope(FilterMenuCollector(this))
        launchInActivityScope(StateCollectLambda(this))
        launchInActivityScope(PickupImageCollector(this))
    }

    /** Renders the collage and saves it (see SaveCanvasLambda); the result comes to onSaveResult. */
    fun saveCollage() {
        showLoading("")
        lifecycleScope.launch(block = SaveCanvasLambda(this))
    }

    /** Shows the editor state on the menus and the canvas. */
    fun updateUi(state: CollageUiState) {
        val layoutMenu = binding.mainMenu.layoutMenu
        layoutMenu.setSelectedRatioItem(state.layout)
        layoutMenu.setSelectedTemplate(state.template)
        binding.mainMenu.backgroundMenu.setBackground(state.background)
        binding.mainMenu.filterMenu.setSelectedFilter(state.filter?.lutItem)
        binding.mainMenu.adjustMenu.setAdjustState(state.adjustment)
        binding.subMenu.isVisible = state.previewTarget != null
        // Without a selected photo its panels close with the sub menu.
        if (state.previewTarget == null) {
            binding.adjustSubMenu.animator.animateVisibility(null, false)
            binding.filterSubMenu.animator.animateVisibility(null, false)
        }
        val canvas = binding.canvasView
        val params = canvas.layoutParams as ConstraintLayout.LayoutParams
        if (params.dimensionRatio != state.layout.dimensionRatio) {
            params.dimensionRatio = state.layout.dimensionRatio
            canvas.layoutParams = params
        }
        canvas.setState(state)
    }

    fun updateUndoRedo(state: ImageItemState) {
        binding.topAppBar.setUndoButtonEnabled(state.canUndo)
        binding.topAppBar.setRedoButtonEnabled(state.canRedo)
    }

    fun setTemplateStatus(status: TemplateUiState) {
        binding.mainMenu.layoutMenu.setTemplateUiState(status)
    }

    fun setCollageItems(items: List<ConceptItem>) {
        binding.canvasView.setItems(items)
    }

    fun onSaveResult(state: SaveResultState) {
        when (state) {
            is SaveResultSuccess -> {
                hideLoading()
                showMessage(getString(R.string.collage_saved))
            }
            is SaveResultFailure -> {
                hideLoading()
                showMessage(getString(R.string.collage_save_failed))
            }
            else -> Unit
        }
    }

    /** Shows the editor state again. */
    fun refresh() = updateUi(viewModel.editorState.value)

    /** Puts [uri] in the selected photo's place among the picked photos, and selects it. */
    fun replaceSelectedPhoto(uri: Uri) {
        val target = viewModel.editorState.value.previewTarget ?: return
        viewModel.savedStateHandle["uris"] = ArrayList(viewModel.uris.value.map { if (it == target.uri) uri else it })
        viewModel.setPreviewTarget(PreviewTarget(uri))
    }

    companion object {
        /** Read by MenuClickListener kind 1, the main menu's click listener. */
        @JvmField
        var CLASS_INIT = 0
    }
}
