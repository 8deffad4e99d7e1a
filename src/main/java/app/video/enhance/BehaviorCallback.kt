package app.video.enhance

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom-sheet callback; kind selects the owner: 4 is the photo-selection guide, opened expanded,
 * which closes once dragged down to its collapsed height.
 */
class BehaviorCallback(
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            4 -> if (newState == BottomSheetBehavior.STATE_COLLAPSED) dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
