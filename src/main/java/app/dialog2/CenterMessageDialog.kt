/*
 * Shows an untitled, rounded, centred dialog. Its view is inflated lazily on first use in
 * onCreateView, then filled from the fragment arguments and wired to the two button listeners once
 * it exists.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.settings.DialogConfirmBinding
import ixvelio.app.remove.R

/**
 * Centred confirm dialog: "title" and "content" from its arguments; confirm runs
 * [confirmCallback], cancel [dismissCallback] (see DialogButtonClickListener).
 */
class CenterMessageDialog : DialogFragment() {
    /**
     * These are plain fields, not arguments. The host sets them after construction, and they are
     * not restored with the fragment's saved state.
     */
    @JvmField
    var confirmCallback: (() -> Unit)? = null

    @JvmField
    var dismissCallback: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val binding by lazy(ViewBindingFactory(this, 0) as () -> DialogConfirmBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog is built before the view, so the window exists here; without a dialog the
        // call is skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument shows empty text instead of failing.
        binding.titleText.text = arguments?.getString("title").orEmpty()
        binding.contentText.text = arguments?.getString("content").orEmpty()
        binding.confirmLayout.setOnClickListener(DialogButtonClickListener(this, 0))
        binding.cancelLayout.setOnClickListener(DialogButtonClickListener(this, 1))
    }
}
