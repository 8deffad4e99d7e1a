/*
 * Handles clicks for a HomeDialogFragment: kind 0 only dismisses it, and any other kind posts a
 * fragment result and then dismisses it.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ClickAction(private val fragment: HomeDialogFragment, private val kind: Int) : (View) -> Unit {

    public override operator fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                val bundle: Bundle = bundleOf("data" to true)
                // Listeners registered under this key receive data set to true.
                fragment.setFragmentResult("MelvoVanHomeDialogFragment", bundle)
                fragment.dismiss()
            }
        }
    }
}
