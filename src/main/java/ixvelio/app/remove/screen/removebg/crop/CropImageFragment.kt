/*
 * Lets the user crop the cut-out picture before going back to the editor. The navigation arguments
 * supply the picture and mask paths, which are stored in CropImageViewModel. The crop view shows
 * whatever Uri cropResultState holds, the ratio list sets the view's aspect ratio, and the done
 * button hands the current rectangles to the view model. The fragment then follows the view
 * model's flows: loading disables done, a finished crop is applied to the editor's
 * RemoveBackgroundViewModel before navigating back, and errors become a toast.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.ApiClient
import app.removebg.editor.ApplyMaskResult
import app.removebg.editor.RemoveBackgroundViewModel
import app.watermark2.AppUtils.launchInFragmentScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.databinding.FragmentCropBinding
import widgets.appToolbar

class CropImageFragment : Fragment() {

    /**
     * This view model is scoped to the fragment, unlike bgViewModel, which is shared with the
     * activity.
     */
    val passportViewModel by viewModel<CropImageViewModel>()

    /** The cut-out editor's picture and mask, which the crop replaces. */
    val bgViewModel by activityViewModel<RemoveBackgroundViewModel>()

    private val navArgs: CropImageFragmentArgs by navArgs()

    private val ratioController by lazy {
        RatioEpoxyController()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! below relies on running only
     * while the view exists.
     */
    var binding: FragmentCropBinding? = null

    /**
     * ORIGINAL locks the crop to the picture's own size, read from the path in ratioSubtitle, and
     * if that size can't be read it falls back to a free crop. FixedRatio locks only the aspect
     * ratio and keeps the current rectangle.
     */
    private fun applyRatio(item: RatioItem) {
        when (item) {
            RatioPreset.ORIGINAL -> {
                val originalSize =
                    passportViewModel.ratioSubtitle?.let { ApiClient.imageSize(Uri.fromFile(File(it))) }
                if (originalSize != null) {
                    binding!!.cropImageView.setAspectRatio(originalSize.first, originalSize.second)
                    // With a size of (1200, 800) the ratio becomes 1200:800 and the rectangle runs
                    // from 0,0 to 1200,800, which is the whole picture.
                    binding!!.cropImageView.cropRect = Rect(
                        0,
                        0,
                        originalSize.first,
                        originalSize.second
                    )
                } else {
                    binding!!.cropImageView.setFixedAspectRatio(false)
                }
            }

            RatioPreset.FREE -> {
                binding!!.cropImageView.setFixedAspectRatio(false)
            }

            is FixedRatio -> {
                binding!!.cropImageView.setAspectRatio(
                    item.width,
                    item.height
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ratioSubtitle holds the picture's path and ratioTitle holds the mask's; ORIGINAL reads
        // the picture's size from ratioSubtitle.
        passportViewModel.ratioSubtitle = navArgs.bitmapPath
        passportViewModel.ratioTitle = navArgs.maskPath
        // The original picture is set only when the state is empty, so a crop result the view
        // model already holds is not replaced when the fragment is created again.
        if (passportViewModel.cropResultState.value == null) {
            passportViewModel.cropResultState.value = Uri.fromFile(File(navArgs.bitmapPath))
        }
        Firebase.analytics.logEvent("REMOVEBG_RESULT_CROP_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCropBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appToolbar(binding!!.toolbar)
        // Action 1, like any value other than 0, only navigates back.
        binding!!.back.setOnClickListener(CropClickListener(this, 1))
        // ratioOptionsState must already hold a RatioOptionsState, or the cast throws; the list is
        // read once here, not collected.
        ratioController.ratios = (passportViewModel.ratioOptionsState.value as RatioOptionsState).ratios
        ratioController.callbacks = object : RatioEpoxyController.Callbacks {
            override fun onRatioClick(ratio: RatioItem) {
                applyRatio(ratio)
                val ratioName = when (ratio) {
                    is FixedRatio -> "${ratio.width}:${ratio.height}"
                    RatioPreset.FREE -> "free"
                    RatioPreset.ORIGINAL -> "org"
                }
                Firebase.analytics.logEvent(
                    "REMOVEBG_RESULT_CROP_CLICK_RATIO",
                    bundleOf("ratio" to ratioName)
                )
            }
        }
        // FREE starts both highlighted in the list and applied to the view, so the two agree
        // before any tap.
        ratioController.selectedRatio = RatioPreset.FREE
        applyRatio(RatioPreset.FREE)
        with(binding!!.rvShapes) {
            setItemSpacingDp(8)
            setController(ratioController)
        }
        // Action 0 starts the crop.
        binding!!.done.setOnClickListener(CropClickListener(this, 0))
        launchInFragmentScope {
            // collectLatest reloads the view each time the Uri changes, starting with the original
            // picture set in onCreate.
            passportViewModel.cropResultState.collectLatest { uri ->
                if (uri != null) {
                    binding!!.cropImageView.setImageUriAsync(uri)
                }
            }
        }
        launchInFragmentScope {
            // Disabling done while loading stops the button from starting a second crop.
            passportViewModel.loadingState.collectLatest { isLoading ->
                binding!!.done.isEnabled = !isLoading
                // The activity's loading covers the screen while a crop runs.
                if (isLoading) {
                    ShowMessageContinuation(null, this@CropImageFragment, null).invoke(this@launchInFragmentScope, null)
                } else {
                    NotifyActivityContinuation(this@CropImageFragment, null).invoke(this@launchInFragmentScope, null)
                }
            }
        }
        launchInFragmentScope {
            // A finished crop replaces the editor's picture and mask, and the editor shows again.
            passportViewModel.croppedState.collectLatest { result ->
                if (result != null) {
                    // The result is cleared first, so it is not applied again when collection
                    // restarts with a new view, since a StateFlow replays its current value to new
                    // collectors.
                    passportViewModel.croppedState.value = null
                    // This runs in the editor's view model scope, which outlives this fragment as
                    // it navigates away on the next step.
                    bgViewModel.viewModelScope.launch {
                        ApplyMaskResult(bgViewModel, result.bitmapPath, result.maskPath, result.rect, false).invoke(this)
                    }
                    findNavController().navigateUp()
                }
            }
        }
        launchInFragmentScope {
            // Only non-null errors show a toast.
            passportViewModel.errorState.collectLatest { error ->
                if (error != null) {
                    Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
