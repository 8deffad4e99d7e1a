/*
 * A bottom sheet that lists resize templates from remote config and preselects the one matching
 * the aspect ratio passed in. show builds the sheet, stores that ratio, registers the caller's
 * FragmentResultListener under "ResizeBackgroundGenerationBottomSheetFragment" and displays it.
 * Taps on the cancel icon go to ResizeSheetClickHandler with index 0, and taps on options go to it
 * with index 1.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.RemoteConfigManager
import args.IntentFactory.argument
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BackgroundGenerationResizeBottomSheetBinding
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import views.setOnClick
import ixvelio.app.remove.melvovan.screen.home.view.moreTemplate

class ResizeBackgroundGenerationBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BackgroundGenerationResizeBottomSheetBinding

    /**
     * Created on first use and then shared by the option list and the selection logic.
     */
    private val controller by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
    ) {
        ResizeController()
    }
    /**
     * Read and written through the argument delegate under key "data". Without a stored value it
     * falls back to a 1000 by 1000 ratio.
     */
    private var originAspectRatio: AspectRatio by argument(AspectRatio(1_000, 1_000), "data")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a BottomSheetDialog themed with ActionSheetStyle instead of the default dialog.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackgroundGenerationResizeBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCancel.setOnClick(ResizeSheetClickHandler(this, 0))
        val original = Template(
            id = "Template_Original_Id",
            background = Background(solidColor = "#ffffff"),
            nameId = "common_original",
            aspectRatio = originAspectRatio
        )
        binding.rcvOptions.setItemSpacingDp(12)
        // The "more" entry is dropped by equality, so only real size options are offered.
        val defaultTemplate = RemoteConfigManager.loadWhiteTemplates()
            .filterNot { it == moreTemplate }
            .toMutableList()
        binding.rcvOptions.setController(controller)
        controller.setItems(defaultTemplate)
        controller.callback = ResizeSheetClickHandler(this, 1)
        // Matching uses aspect ratio equality. If no template matches, selectedTemplate is set to
        // null and nothing is preselected.
        val selectedItem = defaultTemplate.firstOrNull { it.aspectRatio == originAspectRatio }
        controller.selectedTemplate = selectedItem
        Firebase.analytics.logEvent("SNAP_BG_BACKGROUND_GENERATION_LAUNCH", Bundle())
    }

    companion object {

        fun show(
            aspectRatio: AspectRatio,
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: FragmentResultListener,
        ): ResizeBackgroundGenerationBottomSheet {
            return ResizeBackgroundGenerationBottomSheet().apply {
                // Set before show, so the ratio is already in place when onViewCreated reads it.
                originAspectRatio = aspectRatio
                // FragmentManager keeps one listener per key, so this call replaces any earlier
                // listener and drops this one once lifecycleOwner is destroyed.
                fragmentManager.setFragmentResultListener(
                    "ResizeBackgroundGenerationBottomSheetFragment",
                    lifecycleOwner,
                    listener
                )
                show(fragmentManager, null)
            }
        }
    }
}
