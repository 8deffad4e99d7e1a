/*
 * Shows a generic message dialog whose title, text, icon and two button labels come from public
 * fields set before it is displayed. onCreateView inflates the layout, checks that all five child
 * views exist and wraps them in a DialogBinding. onViewCreated then fills those views from the
 * fields and attaches click listeners, and onStart sizes the window and clears its background. The
 * fields are read only during those callbacks, so changing them once the view exists does not
 * update the dialog.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import bindings.DialogBinding
import buttons.DialogButton
import callbacks.DialogCallback
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

class CommonDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and read by onViewCreated; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var binding: DialogBinding

    /**
     * These are plain properties, not fragment arguments, so a fragment recreated by the system
     * starts again from these defaults.
     */
    public var title: String = ""
    public var content: String = ""
    public var imageResId: Int? = null
    public var primaryClick: DialogButton? = null
    public var secondaryClick: DialogCallback? = null
    /**
     * Passed to the window only in onCreateView, so it must be set before the dialog is shown.
     */
    public var gravity: Int = 17

    public override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.snap_bg_dialog_common, null, false)

        // id always holds the view being looked up, so the exception at the end names the first
        // one that is missing.
        var id = R.id.ivIcon
        val ivIcon: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (ivIcon != null) {
            id = R.id.tvContent
            val tvContent: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (tvContent != null) {
                id = R.id.tvTitle
                val tvTitle: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvTitle != null) {
                    id = R.id.vPrimary
                    val vPrimary: AppCompatButton? = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
                    if (vPrimary != null) {
                        id = R.id.vSecondary
                        val vSecondary: AppCompatButton? = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
                        if (vSecondary != null) {
                            val binding: DialogBinding = DialogBinding(rootView as FrameLayout, ivIcon, tvContent, tvTitle, vPrimary, vSecondary)
                            this.binding = binding
                            val dialog: Dialog? = this.getDialog()
                            if (dialog != null) {
                                val window: Window? = dialog.getWindow()
                                if (window != null) {
                                    window.setGravity(this.gravity)
                                }
                            }
                            // Back presses and outside touches do not close the dialog.
                            this.isCancelable = false
                            return this.binding.root as FrameLayout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing tvTitle reports that
        // resource's full name.
        val missingId: String = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    public override fun onStart() {
        super.onStart()
        val dialog: android.app.Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // -1 and -2 are the layout constants MATCH_PARENT and WRAP_CONTENT: the window is
                // full width and its height fits the content.
                val width: Int = -1
                val height: Int = -2
                window.setLayout(width, height)
            }
        }
        val backgroundDialog: android.app.Dialog? = getDialog()
        if (backgroundDialog != null) {
            val window: Window? = backgroundDialog.getWindow()
            if (window != null) {
                val transparent: Int = android.graphics.Color.TRANSPARENT
                // Replaces the window's default background so the window frame adds no background
                // of its own behind the layout.
                window.setBackgroundDrawable(ColorDrawable(transparent))
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After super, visibility 0 shows a view and 8 hides it (GONE, taking no space): an empty
        // title, a null or blank button label, or a null imageResId removes that view.
        super.onViewCreated(view, savedInstanceState)
        (this.binding.third as TextView).setVisibility(if (title.length > 0) 0 else 8)
        (this.binding.third as TextView).setText(title)
        (this.binding.second as TextView).setText(content)
        (this.binding.fifth as AppCompatButton).setVisibility(if (this.primaryClick?.label.isNullOrBlank()) 8 else 0)
        (this.binding.fifth as AppCompatButton).setText(this.primaryClick?.label)
        (this.binding.fourth as AppCompatButton).setVisibility(if (this.secondaryClick?.label.isNullOrBlank()) 8 else 0)
        (this.binding.fourth as AppCompatButton).setText(this.secondaryClick?.label)
        // The image is set only when an id was given; otherwise the icon is hidden by the next
        // line.
        this.imageResId?.let { resId -> (this.binding.first as ImageView).setImageResource(resId) }
        (this.binding.first as ImageView).setVisibility(if (imageResId == null) 8 else 0)
        (this.binding.fifth as AppCompatButton).setOnClickListener(CommonDialogClickListener(this, 0))
        (this.binding.fourth as AppCompatButton).setOnClickListener(CommonDialogClickListener(this, 1))
    }
}
