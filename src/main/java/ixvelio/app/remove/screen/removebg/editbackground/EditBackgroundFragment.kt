package ixvelio.app.remove.screen.removebg.editbackground

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ColorPickerDialog
import app.colorpicker.ColorPickerResultListener
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.settings.EditBackgroundBinding
import extensions.launchAndRepeatWithViewLifecycle
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ScrollCenterLayoutManager

class EditBackgroundFragment : Fragment() {
    private var binding: EditBackgroundBinding? = null
    val viewModel: EditBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(EditBackgroundViewModel::class.java)
    }
    private val editFilePathViewModel: EditBackgroundFragmentArgs by navArgs()

    private val backgroundSelectionController = BackgroundSelectionController()
    /**
     * This is registered as a property so it exists before the fragment starts. A null uri, for
     * example from a cancelled pick, is ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri: Uri? ->
            if (imageUri != null) {
                viewModel.setImageClass(imageUri.toString(), null)
            }
        }
    /**
     * This view model is activity-scoped, so the save action reaches the screen that opened this
     * one.
     */
    private val lazyState = lazy {
        ViewModelProvider(requireActivity()).get(EditViewModel::class.java)
    }

    fun updateButtonStates() {
        // The first undo entry is the loaded image, pushed on each successful load. It cannot be
        // undone, so undo needs at least two entries.
        binding!!.undo.isEnabled = viewModel.undoStack.size > 1
        binding!!.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs in onCreate, so it happens once per fragment, not again when the view is
        // recreated.
        viewModel.loadBackgroundImage(editFilePathViewModel.editFilePath)
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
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
        // The binding is released with the view. Any binding!! access after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding!!.save.setOnClick {
            // The result file is used as both image and edit path. Only the background survives in
            // the edit state; the other fields are reset.
            lazyState.value.submit(
                EditAction.OnSave(
                    imageFilePath = viewModel.getResultFilePath(),
                    editFilePath = viewModel.getResultFilePath(),
                    editState = RemoveBgEditState(
                        rawFilePath = "",
                        currentShape = ObjectShape.ORIGINAL,
                        currentBackground = viewModel.currentAdjustingState,
                        layerInfos = listOf(),
                        magicEraseInfos = listOf(),
                        shadowRadius = 0f,
                        shadowDy = 0f,
                        currentZoomIn = 0f,
                    )
                )
            )
        }
        val callbacks = object : BackgroundSelectionController.Callbacks {

            override fun selectImageFromGalleryPreItemClick() {
                viewModel.enterPremiumFlow(requireActivity(), "remove_bg_tool_edit_background") {
                    activityResultLauncher.launch("image/*")
                }
            }

            override fun onColorPreItemClick() {
                val fragmentManager = childFragmentManager
                // Register the listener before showing the dialog so that the "color_picker"
                // result is delivered. It is tied to the view lifecycle.
                fragmentManager.setFragmentResultListener(
                    "color_picker",
                    viewLifecycleOwner,
                    ColorPickerResultListener { color: String ->
                        viewModel.setCustomColor(color)
                    }
                )
                ColorPickerDialog().show(fragmentManager, null)
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
            }

            override fun onBackgroundItemClick(backgroundType: BackgroundType, itemId: String) {
                viewModel.selectBackground(backgroundType, itemId)
            }
        }
        backgroundSelectionController.callbacks = callbacks
        binding!!.rvBackground.apply {
            layoutManager =
                ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setController(backgroundSelectionController)
        }
        // Only user drags change the image. Value changes made in code are ignored.
        binding!!.slider.addOnChangeListener { _, value: Float, fromUser: Boolean ->
            if (fromUser) {
                viewModel.setImageClass(null, value.toInt())
            }
        }
        binding!!.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // One undo entry is pushed per drag, when the touch is released, not one per value
            // change.
            override fun onStopTrackingTouch(slider: Slider) {
                viewModel.addUndoStack()
            }
        })

        // Touching the preview shows the stored bitmap. Returning true consumes the event.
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
        updateButtonStates()
        binding!!.vSnapPad.getObjectLayerView().apply {
            setListener {
                viewModel.addUndoStack()
            }
        }

        binding!!.vSnapPad.setBackgroundTransformListener { matrix ->
            viewModel.setMatrix(matrix)
        }
        binding!!.magicCutBanner.setOnClickListener {
            viewModel.onMagicCutBannerClick(requireActivity())
        }
        binding!!.closeMagicCutBanner.setOnClickListener {
            binding!!.magicCutBanner.visibility = View.GONE
        }

        launchAndRepeatWithViewLifecycle {
            viewModel.imageResource
                .collect { bitmapResource ->
                    when (bitmapResource) {
                        is Resource.Loading -> {
                        }

                        is Resource.Success -> {
                            // Null data falls back to EmptyBitmap for display. The stored bitmap
                            // stays null in that case.
                            EditBackground.bitmap = bitmapResource.data
                            binding!!.vSnapPad.loadBitmap(
                                bitmapResource.data ?: EmptyBitmap,
                                EditBackground.zoomInAmount
                            )
                            binding!!.vSnapPad.setViewModel(viewModel)
                            viewModel.addUndoStack()
                        }

                        is Resource.Error -> {
                        }
                    }
                }
        }
        launchAndRepeatWithViewLifecycle {
            // Seed the controller with the current state so the list renders before the flow
            // emits.
            backgroundSelectionController.backgroundType = viewModel.backgroundType
            backgroundSelectionController.selectedItemId =
                viewModel.currentAdjustingState.itemId

            viewModel.backgroundAdjustType
                .collect { (backgroundType, selectedItemId) ->
                    backgroundSelectionController.backgroundType = backgroundType
                    backgroundSelectionController.selectedItemId = selectedItemId
                }
        }

        launchAndRepeatWithViewLifecycle {
            viewModel.error
                .collect { errorMessage ->
                    if (errorMessage != null) {
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
        }
    }
}
