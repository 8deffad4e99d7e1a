/*
 * Supplies, as a no-argument function, the activity that hosts the given fragment.
 */
package app.editor

import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class RemoveBackgroundActivityProvider(
    val fragment: RemoveBackgroundMainEditorFragment,
    val index: Int,
) : () -> Any {
    /**
     * Every index, including unlisted ones, returns the same activity; requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): FragmentActivity = when (index) {
        0 -> fragment.requireActivity()
        1 -> fragment.requireActivity()
        2 -> fragment.requireActivity()
        else -> fragment.requireActivity()
    }
}
