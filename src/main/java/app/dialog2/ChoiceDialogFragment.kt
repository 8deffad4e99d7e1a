/*
 * Shows a centered two-button dialog that cannot be cancelled. The first button runs the caller's
 * onChoice callback and then closes the dialog. The second button only closes it. The binding is
 * inflated lazily the first time onCreateView reads it, and onViewCreated reuses that same
 * instance.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.settings.DialogPermissionBinding
import ixvelio.app.remove.R

class ChoiceDialogFragment : DialogFragment() {

    private val binding by lazy { DialogPermissionBinding.inflate(layoutInflater) }

    /**
     * Plain property, not saved in arguments, so it is null after the fragment is recreated and
     * the first button then only dismisses.
     */
    var onChoice: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener {
            onChoice?.invoke()
            dismiss()
        }

        binding.secondButton.setOnClickListener {
            dismiss()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Back presses and outside touches do not close the dialog; only the two buttons do.
        isCancelable = false
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
