/*
 * Shows a centered popup that cannot be cancelled. It displays the "title" argument and has three
 * buttons, and every button only dismisses the dialog, so no choice is reported back to the
 * caller.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.settings.ProPresetPopupBinding
import ixvelio.app.remove.R

class MessageDialogFragment : DialogFragment() {
    private val binding by lazy { ProPresetPopupBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = binding
        // Missing arguments or a missing key give an empty title text.
        val titleT = arguments?.getString("title").orEmpty()
        ui.titleView.text = titleT
        ui.firstButton.setOnClickListener {
            dismiss()
        }
        ui.secondButton.setOnClickListener {
            dismiss()
        }
        ui.thirdButton.setOnClickListener {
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
