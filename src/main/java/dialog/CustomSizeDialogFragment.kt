/*
 * Lets the user type two numbers for a custom size, within the 100 to 4032 range shown in its
 * message. onCreateView checks that eight child views exist and keeps five of them in a
 * DialogBinding. onViewCreated then wires those views to click handlers and text watchers, and
 * onStart sizes the window and clears its background. binding.third starts disabled, and
 * updateApplyButton enables it only when both EditText fields pass the MultiLambda(0) check.
 */
package dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import bindings.DialogBinding
import extensions.onClick
import androidx.viewbinding.ViewBindings
import com.karumi.dexter.listener.multi.aLv.fVdrsbF
import args.IntentFactory
import ixvelio.app.remove.R
import app.video.DimensionUtils
import viewmodels.ViewModelInitializer

class CustomSizeDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; onViewCreated and updateApplyButton both read it, so neither may run
     * before the view exists.
     */
    lateinit var binding: DialogBinding

    private val trackingPrefix: String by IntentFactory.argument("RESIZE", CustomSizeViewModel.KEY_PREFIX)

    /**
     * Created on first access, which onViewCreated forces while the view is being built.
     */
    val viewModel: CustomSizeViewModel by lazy(ViewModelInitializer(this, 1))

    public override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.dialog_template_custom_size, null, false)

        // Each lookup updates id first, so the exception below names whichever view was missing.
        var id = R.id.hEdt
        val hEdt: EditText? = ViewBindings.findChildViewById<View>(rootView, id) as EditText?
        if (hEdt != null) {
            id = R.id.hTitle
            val hTitle: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
            if (hTitle != null) {
                id = R.id.subTitle
                val subTitle: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                if (subTitle != null) {
                    id = R.id.title
                    val title: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                    if (title != null) {
                        id = R.id.tv_apply
                        val tvApply: LinearLayout? = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                        if (tvApply != null) {
                            id = R.id.tv_cancel
                            val tvCancel: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                            if (tvCancel != null) {
                                id = R.id.wEdt
                                val wEdt: EditText? = ViewBindings.findChildViewById<View>(rootView, id) as EditText?
                                if (wEdt != null) {
                                    id = R.id.wTitle
                                    val wTitle: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                    if (wTitle != null) {
                                        // hTitle, title and wTitle must exist, but they are not
                                        // stored in the binding.
                                        val binding: DialogBinding = DialogBinding(rootView as ConstraintLayout, hEdt, subTitle, tvApply, tvCancel, wEdt)
                                        this.binding = binding
                                        // Not cancelable: back presses and outside touches leave
                                        // the dialog open.
                                        this.isCancelable = false
                                        return this.binding.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId: String = rootView.getResources().getResourceName(id)
        // The message is a prefix constant followed by the missing view's resource name.
        throw NullPointerException(fVdrsbF.VEHUfffSD.plus(missingId))
    }

    public override fun onStart() {
        super.onStart()
        val width: Int =  getResources().getDisplayMetrics().widthPixels
        val margin: Int = 32
        // Leaves DimensionUtils.dpToPx(32f) of margin on each side; if that returns 88 on a
        // 1080-pixel-wide screen, the dialog is 1080 - 176 = 904 pixels wide.
        val dialogWidth: Int = width - DimensionUtils.dpToPx(margin.toFloat()) * 2
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // -2 is WRAP_CONTENT, so the height follows the layout.
                window.setLayout(dialogWidth, -2)
            }
        }
        val backgroundDialog: Dialog? = getDialog()
        if (backgroundDialog != null) {
            val window: Window? = backgroundDialog.getWindow()
            if (window != null) {
                val transparent: Int = android.graphics.Color.TRANSPARENT
                window.setBackgroundDrawable(ColorDrawable(transparent))
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding.third starts disabled. The bounds 100 and 4032 formatted into the message are
        // the ones MultiLambda(0) enforces, so change both together. Each EditText gets two
        // SizeTextWatcher instances with different indices.
        super.onViewCreated(view, savedInstanceState)
        (this.binding.third as LinearLayout).setEnabled(false)
        (this.binding.second as TextView).setText(this.getString(
            R.string.dialog_template_custom_size_message, 100, 4032))
        (this.binding.fourth as TextView).onClick(CustomSizeClickHandler(this, 0))
        (this.binding.third as LinearLayout).onClick(CustomSizeClickHandler(this, 1))
        (this.binding.fifth as EditText).addTextChangedListener(SizeTextWatcher(this, 2))
        (this.binding.fifth as EditText).addTextChangedListener(SizeTextWatcher(this, 0))
        (this.binding.first as EditText).addTextChangedListener(SizeTextWatcher(this, 3))
        (this.binding.first as EditText).addTextChangedListener(SizeTextWatcher(this, 1))
        // Reading viewModel here makes its lazy initializer run during view setup.
        val viewModel: CustomSizeViewModel = this.viewModel
        /* waits for: v2.b0_2, a renamed library call on the view model whose member k() no file tells
        v2.b0_2.o(viewModel).k()
        */
    }

    /**
     * Holds updateApplyButton as a static method that can be called with any instance of this
     * fragment.
     */
    public companion object {
        /** Enables the apply button only when both the width and the height are valid sizes. */
        @JvmStatic
        public fun updateApplyButton(editCanvasDialogFragment: CustomSizeDialogFragment) {
            // Index 0 selects the size check: the text must be non-empty, digits only and parse to
            // an Int within 100..4032.
            val sizeValidator = MultiLambda(0)
            val binding: DialogBinding = editCanvasDialogFragment.binding
            val widthValid = sizeValidator.invoke((binding.fifth as EditText).text.toString()) as Boolean
            // The second field is checked only if the first passes. For example, "1200" and "50"
            // give true then false, so the button stays disabled; "99999999999" fails because it
            // overflows Int.
            val heightValid = widthValid &&
                sizeValidator.invoke((editCanvasDialogFragment.binding.first as EditText).text.toString()) as Boolean
            (binding.third as LinearLayout).isEnabled = widthValid && heightValid
        }
    }
}
