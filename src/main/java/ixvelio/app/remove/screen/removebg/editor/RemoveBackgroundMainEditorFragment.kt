/*
 * Connects the bottom bar and the compare, crop and edit-background buttons to the fragment-scoped
 * editor view model. Each result takes the same route: the editor view hands over a bitmap, the
 * work runs on the IO dispatcher, and the outcome is written into one of the view model's flows
 * (overlayState, uiState2 or state). Collectors started in onViewCreated turn those writes into
 * navigation or UI updates. Every collector runs in the view lifecycle scope, so it lives exactly
 * as long as the binding does.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.actions.CompareTouchListener
import app.config2.encodePng
import app.editor.CompressBitmapCoroutine
import app.editor.CropNavigationCoroutine
import app.editor.EditFileSaveCoroutine
import app.editor.CounterCollector
import app.editor.EditorErrorCollector
import app.editor.SecondaryEditorErrorCollector
import app.editor.core.BaseEditorActivity
import app.editor.observeEditorState
import app.editor.observeProcessingState
import app.editor.observeRedoStack
import app.editor.observeUndoStack
import app.editor.EditorSignalCollector
import app.editor.ExportImageAction
import app.editor.GenerateEditBgBitmapAction
import app.editor.EditorViewModel
import app.editor.MainEditorUiModel
import app.editor.StateBindingDispatcher
import app.editor.UiStateCollector
import app.fenraro.CollageToolbarListener
import app.removebg.editor.RemoveBackgroundViewModel
import app.settings.RemoveBackgroundMainEditorBinding
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import state.AppError
import state.NetworkError
import state.ServerOutageError
import state.TypedError
import ui.loader.AdManager
import uievent.UiEvent

/**
 * The cut-out editor of the remove-background screen: the picture through the server's mask, the
 * compare button and the bottom bar whose done saves the cut-out as PNG.
 */
class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; methods that can run outside that
     * window return early when it is null.
     */
    @JvmField
    var binding: RemoveBackgroundMainEditorBinding? = null

    /** The mask editor's own state (the bitmaps shown, the brush history, the free saves left: count). */
    val stateViewModel: Lazy<EditorViewModel> = viewModel()
    /**
     * Delegates to stateViewModel, so both names give the same fragment-scoped instance.
     */
    val editViewModel: EditorViewModel by stateViewModel

    /** The activity's removal: the original, the mask and the loading message. */
    val bgViewModel: RemoveBackgroundViewModel by activityViewModel()

    /** The ads' state (ProcessingStateObserver collects whether they are set up). */
    val resultViewModel: AdManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = RemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so the binding is set here.
        val binding = binding!!
        binding.bottomBar.setButtonDoneEnabled(false)
        binding.bottomBar.callbacks = object : CollageToolbarListener {
            override fun onCloseClicked() = cancelEdit()
            // Done goes through handleEvent, the same path the companion's handleEvent uses.
            override fun onDoneClick() = handleEvent(ExportImageAction.INSTANCE)
            override fun onApplyClick() {}
        }
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 1))
        binding.cropButton.setOnClickListener { openCrop() }
        binding.editBackgroundButton.setOnClickListener { handleEvent(GenerateEditBgBitmapAction.INSTANCE) }
        // The view lifecycle scope cancels every collector below when the view is destroyed, in
        // step with binding being cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // uiState2 is written by openCrop, so each encoded mask reaches
            // CropNavigationCoroutine.
            editViewModel.uiState2.collect { CropNavigationCoroutine(this@RemoveBackgroundMainEditorFragment, null).invoke(it, null) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // overlayState is written by the edit-background branch of handleEvent with the saved
            // cut-out's path.
            editViewModel.overlayState.collect { EditFileSaveCoroutine(this@RemoveBackgroundMainEditorFragment, null).invoke(it, null) }
        }
        viewLifecycleOwner.lifecycleScope.launch { EditorSignalCollector(this@RemoveBackgroundMainEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { UiStateCollector(this@RemoveBackgroundMainEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { CounterCollector(this@RemoveBackgroundMainEditorFragment).run(this) }
        viewLifecycleOwner.lifecycleScope.launch { EditorErrorCollector(this@RemoveBackgroundMainEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { SecondaryEditorErrorCollector(this@RemoveBackgroundMainEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { observeEditorState() }
        viewLifecycleOwner.lifecycleScope.launch { observeProcessingState() }
        viewLifecycleOwner.lifecycleScope.launch { observeUndoStack() }
        viewLifecycleOwner.lifecycleScope.launch { observeRedoStack() }
    }

    /** Shows the state's picture and mask and hands on a saved cut-out (StateBindingDispatcher kind 2). */
    fun updateUi(state: MainEditorUiModel) {
        // Returns without dispatching once the view is gone.
        binding ?: return
        StateBindingDispatcher(2, this, RemoveBackgroundMainEditorFragment::class.java, "updateUi", "updateUi(Lapp/editor/MainEditorUiModel;)V", 4, 2).invoke(state, null)
    }

    /** The editor's events: done exports the cut-out, edit background opens it on a background. */
    fun handleEvent(event: UiEvent) {
        when (event) {
            ExportImageAction.INSTANCE -> saveResult()
            // The bitmap comes back through a callback; a null bitmap ends the action with no
            // state change.
            GenerateEditBgBitmapAction.INSTANCE -> binding?.editorView?.requestResult { bitmap ->
                bitmap ?: return@requestResult
                viewLifecycleOwner.lifecycleScope.launch {
                    // The saved cut-out's path opens the edit-background screen (EditFileSaveCoroutine).
                    val paths = withContext(Dispatchers.IO) {
                        // Compression runs off the main thread; of the returned Pair, only the
                        // second element is used.
                        CompressBitmapCoroutine(editViewModel, bitmap, null).invoke(this, null)
                    } as Pair<*, *>
                    // This write is picked up by the overlayState collector started in
                    // onViewCreated.
                    editViewModel.overlayState.value = paths.second
                }
            }
        }
    }

    /** Saves the edited mask; its path opens the crop screen (CropNavigationCoroutine). */
    fun openCrop() {
        // If no mask exists yet, the crop button does nothing.
        val mask = editViewModel.state.value.maskBitmap ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The encoded result goes into uiState2, and the collector started in onViewCreated
            // passes it to the crop navigation.
            editViewModel.uiState2.value = editViewModel.settings.encodePng(mask)
        }
    }

    /** A view model's error (EditorErrorCollector, SecondaryEditorErrorCollector): the activity's error popup. */
    fun handleError(error: AppError) {
        // Turns the error into a numeric code: a NetworkError gives 1600, a ServerOutageError
        // gives 1500, a TypedError uses its detail's code and anything else gives 0. The popup is
        // shown only when the host activity is a BaseEditorActivity.
        val code = when (error) {
            is NetworkError -> 1600
            is ServerOutageError -> 1500
            is TypedError -> error.detail.code
            else -> 0
        }
        (activity as? BaseEditorActivity)?.onError(code, null)
    }

    fun cancelEdit() {
        // Close ends the whole activity rather than only this fragment.
        requireActivity().finish()
    }

    /**
     * Saves the cut-out as PNG; the state's exported Uri then goes to the activity (kind 2 counts
     * the save).
     */
    fun saveResult() {
        // Returns without saving once the view is gone.
        val editorView = binding?.editorView ?: return
        editorView.requestResult { bitmap ->
            bitmap ?: return@requestResult
            viewLifecycleOwner.lifecycleScope.launch {
                val path = withContext(Dispatchers.IO) {
                    // The PNG is written on the IO dispatcher; a null path ends the coroutine and
                    // leaves the state unchanged.
                    bgViewModel.apiClient.saveBitmap(bitmap, null, Bitmap.CompressFormat.PNG)
                } ?: return@launch
                // update applies the copy atomically, so other state fields changed at the same
                // time are kept; the Uri and the popup flag are set together.
                editViewModel.state.update { it.copy(exportedImageUri = Uri.fromFile(File(path)), shouldShowSaveImagePopup = true) }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method that forwards to the instance's handleEvent.
         */
        @JvmStatic
        fun handleEvent(fragment: RemoveBackgroundMainEditorFragment, event: UiEvent) = fragment.handleEvent(event)
    }
}
