/*
 * Hosts the edit-background screen, which places a cut-out picture over a color or photo
 * background and saves the result. onCreate starts the image load from the navigation argument,
 * and onViewCreated wires the picker list, slider, preview and undo/redo buttons to
 * EditBackgroundViewModel. It then collects the view model's flows only while the view lifecycle
 * is active, pushing the image, background choice and history size back into the views. The same
 * BackgroundSelectionController outlives view recreation and is rebound on each new view.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ColorPickerDialog
import app.colorpicker.ColorPickerResultListener
import app.listeners.CallbackDispatcher
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.settings.EditBackgroundBinding
import app.watermark2.AppUtils.launchInFragmentScope as launchAndRepeatWithViewLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import transform.SnapLayerListener

class EditBackgroundFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; every binding!! access assumes a live view.
     */
    var binding: EditBackgroundBinding? = null
    val viewModel: EditBackgroundViewModel by viewModel()
    /**
     * Navigation arguments, whose editFilePath is read in onCreate.
     */
    private val editFilePathViewModel: EditBackgroundFragmentArgs by navArgs()

    val backgroundSelectionController = BackgroundSelectionController()

    /** The type tabs' listener: a tab lists its backgrounds (StateBindingDispatcher kind 27 adds it once the tabs exist). */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = viewModel.setMode(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
    /**
     * This is registered as a property so it exists before the fragment starts. The picked photo
     * joins the photo tab (CallbackDispatcher kind 15); a cancelled pick is logged as failed.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 15))

    /**
     * Undo needs at least two history entries, the current state and one to return to, so a
     * freshly loaded image (one entry) leaves it disabled.
     */
    fun updateButtonStates() {
        binding!!.undo.isEnabled = viewModel.undoStack.size > 1
        binding!!.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started here rather than in onViewCreated so that the load runs once per fragment and
        // not again when the view is recreated.
        viewModel.loadBackgroundImage(editFilePathViewModel.editFilePath)
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated unattached because the fragment manager attaches the returned root
        // itself.
        binding = EditBackgroundBinding.bind(
            inflater.inflate(
                R.layout.fragment_edit_background,
                container,
                false,
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.back.setOnClickListener {
            findNavController().navigateUp()
        }

        // The picture on its background is saved (saveEditedPhoto) and handed to the activity below.
        binding!!.save.setOnClickListener {
            viewModel.save()
        }
        val callbacks = object : BackgroundSelectionController.Callbacks {

            override fun selectImageFromGalleryPreItemClick() {
                // The gallery picker is launched only from the block passed to enterPremiumFlow,
                // so access can be gated there.
                viewModel.enterPremiumFlow(requireActivity(), "remove_bg_tool_edit_background") {
                    UploadClickHandler(this@EditBackgroundFragment).launchAssetPicker()
                }
            }

            override fun onColorPreItemClick() {
                val fragmentManager = childFragmentManager
                // Registered on each tap with the view lifecycle; a new registration under the
                // same key replaces the earlier listener, and results arrive only while the view
                // is started.
                fragmentManager.setFragmentResultListener(
                    "color_picker",
                    viewLifecycleOwner,
                    ColorPickerResultListener(0) { color ->
                        viewModel.setCustomColor(color as String)
                    }
                )
                ColorPickerDialog().show(fragmentManager, null)
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
            }

            override fun onBackgroundItemClick(backgroundType: BackgroundType, itemId: String) {
                viewModel.setBackground(backgroundType, itemId)
            }
        }
        // Setting callbacks also requests a rebuild, so the models are bound to this view's
        // handlers before the controller is attached.
        backgroundSelectionController.callbacks = callbacks
        binding!!.rvBackground.apply {
            layoutManager =
                ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setController(backgroundSelectionController)
        }
        // Only user drags update the view model, so programmatic value changes from state
        // collection do not loop back.
        binding!!.slider.addOnChangeListener { _, value: Float, fromUser: Boolean ->
            if (fromUser) {
                viewModel.setImageClass(null, value.toInt())
            }
        }
        // History is pushed when a drag ends, so one whole drag becomes a single undo step rather
        // than one per value change.
        binding!!.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                viewModel.pushHistory()
            }
        })

        // Every touch event redraws the preview with the shared bitmap and is consumed, so the
        // preview gets no other touch handling.
        binding!!.preview.setOnTouchListener { view, motionEvent ->
            binding!!.preview.setImageBitmap(EditBackground.bitmap)
            true
        }
        binding!!.undo.setOnClickListener {
            viewModel.undo()
            updateButtonStates()
        }
        binding!!.redo.setOnClickListener {
            viewModel.redo()
            updateButtonStates()
        }
        // Sets the initial button states before any history exists.
        updateButtonStates()
        binding!!.vSnapPad.getObjectLayerView().apply {
            // A move of the cut-out is stored in the state and recorded (ApplyTransformCoroutine).
            listener = SnapLayerListener {
                lifecycleScope.launch(block = ApplyTransformCoroutine(this@EditBackgroundFragment, this, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        launchAndRepeatWithViewLifecycle {
            viewModel.imageResource
                .collect { bitmapResource ->
                    when (bitmapResource) {
                        is Resource.Loading -> {
                        }

                        is Resource.Success -> {
                            // The loaded bitmap is kept in EditBackground for the preview's touch
                            // handler; a null result loads EmptyBitmap instead, and pushHistory
                            // records the loaded state as the first undo entry.
                            EditBackground.bitmap = bitmapResource.data
                            binding!!.vSnapPad.loadBitmap(
                                bitmapResource.data ?: EmptyBitmap,
                                EditBackground.zoomInAmount
                            )
                            binding!!.vSnapPad.setViewModel(viewModel)
                            viewModel.pushHistory()
                        }

                        is Resource.Error -> {
                        }
                    }
                }
        }
        launchAndRepeatWithViewLifecycle {
            // The controller is seeded with the current type and selection before collecting, so
            // the list is filled even before the flow emits.
            backgroundSelectionController.backgroundType = viewModel.backgroundType
            backgroundSelectionController.selectedItemId =
                viewModel.uiState.value.background?.second

            viewModel.backgroundAdjustType
                .collect { (backgroundType, selectedItemId) ->
                    backgroundSelectionController.backgroundType = backgroundType
                    backgroundSelectionController.selectedItemId = selectedItemId
                }
        }

        launchAndRepeatWithViewLifecycle {
            // The tabs, the chosen background, the slider, the blocking message and the saved result.
            collectState(this@EditBackgroundFragment)
        }
        launchAndRepeatWithViewLifecycle {
            // Button states follow every change in history size, not only the undo and redo taps
            // above.
            viewModel.stackSize.collect { updateButtonStates() }
        }
        launchAndRepeatWithViewLifecycle {
            observeErrors(this@EditBackgroundFragment)
        }
    }

    /** A failure (the photo tab's backgrounds not loaded) shows as a toast. */
    fun handleError(errorMessage: String?) {
        // A null message shows nothing.
        if (errorMessage != null) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        }
    }
}
