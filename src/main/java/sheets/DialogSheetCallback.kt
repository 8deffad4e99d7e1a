package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom-sheet callback; kind selects the owner: 1 is the passport photo guide's dialog, opened
 * expanded, which closes once dragged down to its collapsed height.
 */
class DialogSheetCallback(
    private val owner: Any,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            1 -> if (newState == BottomSheetBehavior.STATE_COLLAPSED) (owner as BottomSheetDialog).dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
