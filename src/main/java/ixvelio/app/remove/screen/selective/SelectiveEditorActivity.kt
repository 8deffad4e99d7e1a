/*
 * Hosts the selective-edit screen and wires its views, view model and background jobs together.
 * onCreate inflates the binding, pads the top bar and bottom container for system bars, and
 * connects the toolbar, mask point board and adjust menu to their callback objects. It then loads
 * the input image and starts several collector jobs, each in its own coroutine, so they run side
 * by side. The base editor class is served the bottom bar, hide target, anchor and presenter
 * through overrides. applyFilterToCanvas turns the view model's items into a canvas filter.
 */
package ixvelio.app.remove.screen.selective

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import utils.launchInActivityScope
import databinding.ActivitySelectiveEditorBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.BaseViewModel as BaseEditorViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectiveEditorActivity : BaseEditorActivity() {

    /**
     * Lazy with no locking, so the first access must happen on the main thread.
     * Koin's view model (ViewModelDefinitions kind 26) is the same instance across configuration
     * changes.
     */
    override val viewModel: SelectiveEditorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SelectiveEditorViewModel>()
    }

    /**
     * Inflated on first access, which normally happens at setContentView in onCreate, so the
     * overrides below must not be called before that on another thread.
     */
    val binding: ActivitySelectiveEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectiveEditorBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        // Runs ExportSelectiveImage in androidx lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            ExportSelectiveImage(this@SelectiveEditorActivity)()
        }
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getHideTarget(): View = binding.canvas

    override fun getBottomAnchor(): View = binding.bottomAnchor

    override fun onNoBottomBar() {
        launchInActivityScope {
            SelectionCollector(this@SelectiveEditorActivity).collect()
        }
    }

    fun applyFilterToCanvas() {
        try {
            // buildItems is given the mask's content rect, or the whole canvas when there is none.
            // Any exception clears the filter, so the canvas shows the unfiltered image instead of
            // crashing.
            val filter = viewModel.buildItems(binding.canvas.getContentRectF())
            binding.canvas.binding.editorCanvas.setFilter(filter)
        } catch (e: Exception) {
            binding.canvas.binding.editorCanvas.setFilter(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        // The top padding equals the system-bar top inset. Returning the insets unchanged lets
        // dispatch continue to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        binding.toolbar.setSaveButtonVisible(false)
        binding.toolbar.setBackButtonVisible(false)
        binding.toolbar.onClicksListener = SelectiveEditorCallbacks(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomContainer) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        binding.bottomMenu.adjustMenu.setAdjustListener(SelectiveAdjustListener(this))
        binding.canvas.getMaskPointBoardView().callbacks = SelectiveEditorCallbacks(this)

        setupBottomBar(binding.bottomBar, R.string.tool_selective_edit)
        lifecycleScope.launch {
            LoadInputImage(this@SelectiveEditorActivity)()
        }

        // Launch order doesn't order the collectors; each runs in its own coroutine.
        launchInActivityScope {
            CollectAdjustMenuState(this@SelectiveEditorActivity)()
        }

        launchInActivityScope {
            ObserveEditorStateJob(this@SelectiveEditorActivity)()
        }

        launchInActivityScope {
            CollectMaskEventsJob(this@SelectiveEditorActivity)()
        }

        launchInActivityScope {
            ToolStateCollector(this@SelectiveEditorActivity).collect()
        }

        launchInActivityScope {
            SecondaryStateCollector(this@SelectiveEditorActivity).collect()
        }
    }

    /**
     * The base class receives the same view model instance as viewModel.
     */
    override fun getPresenter(): BaseEditorViewModel = viewModel
}
