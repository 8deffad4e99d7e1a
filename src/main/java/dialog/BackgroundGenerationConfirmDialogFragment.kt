/*
 * Shows a bottom sheet with a template's image, a close button and a try-now button. onCreateView
 * inflates the layout and binds its four required views by hand, throwing if one is missing.
 * onViewCreated then wires close, try-now and the thumbnail loader to ConfirmDialogClickHandler
 * with kinds 0, 1 and 2. It also sizes the image to the template's aspect ratio and opens the
 * sheet expanded with a 600 dp peek height. binding is set in onCreateView, so it must run before
 * onViewCreated or any handler touches binding.
 */
package dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.video.DimensionUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import common.args
import ad.bridge.BrushPadBinding
import extensions.onClick
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.loadThumbnail

class BackgroundGenerationConfirmDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read from the "data" argument; it must be present by the time the view is created, because
     * onViewCreated uses it with !!.
     */
    private val template: Template? by args("data")

    lateinit var binding: BrushPadBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet with R.style.ActionSheetStyle rather than the default bottom sheet
        // theme.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_background_generation_confirm, null, false)
        // id always holds the view currently being looked up, so if a lookup fails, the exception
        // below names that exact view.
        var id = R.id.btn_try_now
        val btnTryNow = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnTryNow != null) {
            id = R.id.im_bg
            val imBg = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (imBg != null) {
                id = R.id.indicator
                val indicator = ViewBindings.findChildViewById<View>(view, id)
                if (indicator != null) {
                    id = R.id.ivClose
                    val ivClose = ViewBindings.findChildViewById<TextView>(view, id)
                    if (ivClose != null) {
                        binding = BrushPadBinding(view as ConstraintLayout, btnTryNow, imBg, indicator, ivClose, 12)
                        dialog?.window?.setGravity(Gravity.BOTTOM)
                        return binding.root as ConstraintLayout
                    }
                }
            }
        }
        // Reached only when one of the four views is missing; id is the first one not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        (binding.ivClose as TextView).onClick(ConfirmDialogClickHandler(this, 0))
        (binding.btnTryNow as TextView).onClick(ConfirmDialogClickHandler(this, 1))

        // The full screen width in pixels is the target size for loadThumbnail, and the handler
        // with kind 2 loads the Uri that comes back.
        val width = Resources.getSystem().displayMetrics.widthPixels

        (binding.imBg as ShapeableImageView).loadThumbnail(template!!, width, ConfirmDialogClickHandler(this, 2))

        (binding.imBg as ShapeableImageView).updateLayoutParams<ConstraintLayout.LayoutParams> {
            template!!.aspectRatio.let {
                // An aspect ratio of 3 by 4, for example, gives "3:4", so ConstraintLayout sizes
                // the image to that ratio.
                dimensionRatio = "${it.width}:${it.height}"
            }
        }
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.peekHeight = DimensionUtils.dpToPx(600f)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(DialogSheetCallback(this, 0))
    }

    companion object

}
