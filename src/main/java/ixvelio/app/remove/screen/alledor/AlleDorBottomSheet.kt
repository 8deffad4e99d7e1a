/*
 * Shows the image named by the "bundle_image_url" argument in a bottom sheet that opens fully
 * expanded at full height. Whenever the dialog is dismissed, the sheet posts the fragment result
 * "premium_result" with the value false. The try-on button dismisses the dialog normally. The
 * close button uses dismissAllowingStateLoss, so it also works after state has been saved.
 */
package ixvelio.app.remove.screen.alledor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetTryOnBinding

class AlleDorBottomSheet :
    BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that with
     * requireNotNull.
     */
    var binding: BottomSheetTryOnBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = BottomSheetTryOnBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The sheet container is given MATCH_PARENT height before expanding, so the expanded
            // sheet fills the screen.
            val view = findViewById<View>(R.id.design_bottom_sheet)
            view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The !! throws if the dialog has no design_bottom_sheet view.
            BottomSheetBehavior.from(view!!).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, a drag down from expanded hides the sheet instead of
                // stopping at the peek height.
                skipCollapsed = true
            }
        }
    }

    /**
     * Both buttons end in a dismissal that lands here, so even the try-on button reports false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(
            "premium_result",
            bundleOf(
                "bundle_premium_result" to false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        binding.image.load(arguments?.getString("bundle_image_url"))
        binding.tryOnButton.setOnClickListener {
            dialog?.dismiss()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
