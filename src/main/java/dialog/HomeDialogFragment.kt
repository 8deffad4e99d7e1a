/*
 * Shows a dialog with a close icon and a second clickable view. onCreateView inflates the layout,
 * requires five child views and keeps only the two clickable ones in its binding. onStart sets the
 * window width from the screen width and clears the window background. onViewCreated attaches
 * ClickAction handlers: both dismiss the dialog, and the second one first posts a fragment result.
 */
package dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import clicks.setOnSingleClickListener as onClick
import ixvelio.app.remove.R
import app.video.DimensionUtils
import viewbinding.DialogFragmentSnapbgHomeBinding

class HomeDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView before onViewCreated reads it.
     */
    lateinit var binding: DialogFragmentSnapbgHomeBinding

    public override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.dialog_fragment_melvovan_home, null, false)

        // id tracks the current lookup so the exception below can name the missing view.
        var id = R.id.btn_try_now
        val btnTryNow: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (btnTryNow != null) {
            id = R.id.im_bg
            val imBg: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (imBg != null) {
                id = R.id.iv_close
                val ivClose: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (ivClose != null) {
                    id = R.id.tv_des
                    val tvDes: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvDes != null) {
                        id = R.id.tv_title
                        val tvTitle: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvTitle != null) {
                            // im_bg, tv_des and tv_title must be present, but they are not kept.
                            val binding: DialogFragmentSnapbgHomeBinding = DialogFragmentSnapbgHomeBinding(rootView as FrameLayout, btnTryNow, ivClose)
                            this.binding = binding
                            // isCancelable is not set here, so the DialogFragment default applies
                            // and back presses can close the dialog.
                            return binding.root
                        }
                    }
                }
            }
        }
        val missingId: String = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    public override fun onStart() {
        super.onStart()
        val width: Int =  getResources().getDisplayMetrics().widthPixels
        val margin: Int = 16
        // Margin is DimensionUtils.dpToPx(16f) on each side; if that returns 44 on a 1080-pixel
        // screen, the width is 1080 - 88 = 992 pixels.
        val dialogWidth: Int = width - DimensionUtils.dpToPx(margin.toFloat()) * 2
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setLayout(dialogWidth, -2)
            }
        }
        val backgroundDialog: Dialog? = getDialog()
        if (backgroundDialog != null) {
            val window: Window? = backgroundDialog.getWindow()
            if (window != null) {
                val transparent: Int = android.graphics.Color.TRANSPARENT
                // Transparent, so the window adds no background of its own behind the layout.
                window.setBackgroundDrawable(ColorDrawable(transparent))
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 only dismisses; kind 1 posts the result under MelvoVanHomeDialogFragment and then
        // dismisses.
        this.binding.ivClose.onClick(ClickAction(this, 0))
        this.binding.btnTryNow.onClick(ClickAction(this, 1))
    }
}
