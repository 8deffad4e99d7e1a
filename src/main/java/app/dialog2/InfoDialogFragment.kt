/*
 * Shows a configurable info dialog that cannot be cancelled. The caller sets the title, message,
 * up to two ActionItem buttons, an optional icon and the text gravity before it is shown, and
 * onViewCreated copies them into the lazily inflated layout. Buttons only run their action and
 * never dismiss, so an action has to close the dialog itself. The window width is set to 80% of
 * the screen width both in onCreateDialog and again in onStart. onDismissCallback runs after every
 * dismissal.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.settings.DialogCommonBinding
import ixvelio.app.remove.R
import app.watermark2.AppUtils.unboxBoolean

class InfoDialogFragment : DialogFragment() {

    var title: String = ""
    var message: CharSequence = ""

    var primaryAction: ActionItem? = null
    var secondaryAction: ActionItem? = null

    var iconRes: Int? = null
    var gravity: Int = Gravity.CENTER
    var onDismissCallback: (() -> Any?)? = null

    val binding by lazy { DialogCommonBinding.inflate(layoutInflater) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title hides the title view entirely.
        binding.titleView.isVisible = title.isNotEmpty()
        binding.titleView.setText(title)
        binding.messageView.text = message

        val primary = primaryAction
        // The primary button appears only when an action is set and its label is non-empty. The
        // secondary button appears whenever an action is set, even one with an empty label.
        binding.primaryButton.isVisible = primary != null && !unboxBoolean(primary.label.isEmpty())
        binding.secondaryButton.isVisible = secondaryAction != null
        binding.primaryButton.text = primaryAction?.label
        binding.secondaryButton.text = secondaryAction?.label
        iconRes?.let { binding.iconView.setImageResource(it) }
        // Without iconRes the icon view is hidden and keeps whatever image the layout gave it.
        binding.iconView.isVisible = iconRes != null
        binding.titleView.gravity = gravity
        binding.messageView.gravity = gravity

        binding.primaryButton.setOnClickListener {
            primaryAction?.action?.invoke()
        }
        binding.secondaryButton.setOnClickListener {
            secondaryAction?.action?.invoke()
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // For example, a screen 1080 px wide gives a dialog 864 px wide, with height fitting its
        // content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal, whatever caused it.
        onDismissCallback?.invoke()
    }
}
