package dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A sheet's moves by [kind]; 0: the confirm sheet closes once swiped away. */
class DialogSheetCallback(val dialog: BackgroundGenerationConfirmDialogFragment, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (kind == 0 && newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
