/*
 * Shows the passport photo guide as a bottom sheet. It logs a launch event on creation and opens
 * its dialog already expanded. Its view is inflated and bound by hand, and the binding is held
 * only between `onCreateView` and `onDestroyView`. Once the view exists, close and Next are routed
 * to `PhotoGuideClickHandler`; the `ARG_ENABLE_NEXT` argument decides whether Next and the "don't
 * show again" box appear.
 */
package app.passport.guide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import bindings.PhotoGuideBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import sheets.DialogSheetCallback
import ixvelio.app.remove.R
import app.ui.setClickAction

class PhotoGuideDialog : BottomSheetDialogFragment() {

    /**
     * Read once, on first use. A missing arguments bundle or missing key both yield true.
     */
    private val enableNext: Boolean by lazy { arguments?.getBoolean(ARG_ENABLE_NEXT, true) ?: true }
    /**
     * Public because `PhotoGuideClickHandler` reads the checkbox through it. It is null before
     * `onCreateView` and after `onDestroyView`.
     */
    var binding: PhotoGuideBinding? = null

    /**
     * Throws `NullPointerException` if called outside the view's lifetime.
     */
    private fun requireBinding(): PhotoGuideBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_LAUNCH", Bundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.ActionSheetStyle
        ).apply {
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(DialogSheetCallback(this, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.passport_maker_bottom_sheet_photo_guide, container, false)
        // `missingId` always holds the ID currently being looked up, so the exception names the
        // first absent view. For example, if `btnClose` exists but the checkbox does not, the
        // message names `checkbox_not_show_again`.
        var missingId = R.id.btnClose
        val button: ImageButton? = ViewBindings.findChildViewById(view, R.id.btnClose)
        if (button != null) {
            missingId = R.id.checkbox_not_show_again
            val box: CheckBox? = ViewBindings.findChildViewById(view, R.id.checkbox_not_show_again)
            if (box != null) {
                missingId = R.id.tv_next
                val nextView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_next)
                if (nextView != null) {
                    // Assumes the layout's root is a `ConstraintLayout`; any other root makes this
                    // cast throw.
                    val layout = view as ConstraintLayout
                    binding = PhotoGuideBinding(layout, button, box, nextView)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the old view hierarchy. Any later `requireBinding` call
        // throws until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on the binding set in `onCreateView`. When `enableNext` is false, the checkbox
        // and Next hide together, leaving only close.
        super.onViewCreated(view, savedInstanceState)
        (requireBinding().btnClose as ImageButton).setClickAction(PhotoGuideClickHandler(this, 0))
        (requireBinding().checkboxNotShowAgain as CheckBox).isVisible = enableNext
        (requireBinding().tvNext as TextView).isVisible = enableNext
        (requireBinding().tvNext as TextView).setClickAction(PhotoGuideClickHandler(this, 1))
    }

    companion object {
        /** Argument: whether the guide leads on to the picker (Next and "don't show again"); true when absent. */
        const val ARG_ENABLE_NEXT = "enable_next"
    }
}
