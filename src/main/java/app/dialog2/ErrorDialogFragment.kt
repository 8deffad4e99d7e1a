/*
 * Shows a centered error popup that cannot be cancelled and has one button that closes it.
 * errorType must be set before the view is created. SERVER replaces the layout's icon, title and
 * body with the server-error icon and the unknown-error strings, while any other type keeps the
 * layout's own content.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.settings.ErrorPopupBinding
import ixvelio.app.remove.R

class ErrorDialogFragment : DialogFragment() {

    /**
     * Not stored in arguments, so after the fragment is recreated it falls back to INTERNET.
     */
    var errorType: ErrorType = ErrorType.INTERNET
    private val binding by lazy { ErrorPopupBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvType = errorType
        val ui = binding
        if (tvType == ErrorType.SERVER) {
            ui.icon.setImageResource(R.drawable.ic_server_error)
            ui.titleText.text = getString(R.string.popup_error_unknown_title)
            ui.bodyText.text = getString(R.string.popup_error_unknown_body)
        }

        ui.actionButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        isCancelable = false
        return binding.root
    }
}
