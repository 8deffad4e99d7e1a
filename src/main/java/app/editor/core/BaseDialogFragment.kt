package app.editor.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs that follow a view model: once the view exists, the dialog starts
 * observing it (observeUploadState), and it hands results back to its parent fragment manager.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** The dialog's view model. */
    abstract fun getViewModel(): SubscriptionViewModel

    /** Starts collecting the view model's state; called from onViewCreated. */
    open fun observeUploadState() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUploadState()
    }

    /** Sets result under requestKey for the parent fragment manager's listener. */
    fun sendFragmentResult(result: Bundle, requestKey: String) {
        parentFragmentManager.setFragmentResult(requestKey, result)
    }
}
