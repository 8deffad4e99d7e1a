/*
 * Shows a spinner dialog that cannot be cancelled. Its view comes from ViewBindingFactory kind 5,
 * and the spin animation starts once the view exists.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.settings.SaveImageSuccessDialogBinding
import app.watermark2.AppUtils
import ixvelio.app.remove.R

/** The blocking progress shown while a picture is saved. */
class LoadingDialog : DialogFragment() {

    @Suppress("UNCHECKED_CAST")
    private val binding by lazy(ViewBindingFactory(this, 5) as () -> SaveImageSuccessDialogBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close it, so whatever code showed it must dismiss
        // it.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup is null-safe: without a vSpinner view, nothing animates.
        view.findViewById<View>(R.id.vSpinner)?.startAnimation(AppUtils.createSpinAnimation())
    }
}
