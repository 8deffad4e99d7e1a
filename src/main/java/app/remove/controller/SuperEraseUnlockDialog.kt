/*
 * Shows an untitled dialog with the CenterDialog style, a rounded background and one OK button.
 * onCreate sets the style and starts a warm-up job. onCreateView inflates the layout and builds
 * the binding by hand. onViewCreated then routes the button's clicks to a click dispatcher.
 */
package app.remove.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.actions.ClickDispatcher
import com.google.android.material.button.MaterialButton
import rendering.DialogSuperEraseUnlockSuccessBinding
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class SuperEraseUnlockDialog : DialogFragment() {
    var binding: DialogSuperEraseUnlockSuccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        // The job runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { WarmUpJob().run() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)

        val view = inflater.inflate(R.layout.dialog_super_erase_unlock_success, container, false)
        // The root must be a LinearLayout holding button_ok; a missing button throws with the id's
        // resource name, and any other root type fails the cast.
        val button = ViewBindings.findChildViewById<View>(view, R.id.button_ok) as MaterialButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.button_ok)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as LinearLayout
        binding = DialogSuperEraseUnlockSuccessBinding(layout, button)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { (it.buttonOk as MaterialButton).setOnClickListener(ClickDispatcher(this, 7)) }
    }
}
