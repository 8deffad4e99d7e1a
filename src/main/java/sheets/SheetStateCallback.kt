package sheets

import android.view.View
import androidx.core.view.isVisible
import app.viewmodel.InsertLayerBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet state changes, by [kind]: 1 is the insert-layer sheet, which shows its full-screen
 * title (and hides the expand button and small title) while expanded.
 */
class SheetStateCallback(private val owner: Any, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (kind != 1) return
        val binding = (owner as InsertLayerBottomSheetFragment).binding
        val expanded = newState == BottomSheetBehavior.STATE_EXPANDED
        binding.titleFullScreen.isVisible = expanded
        binding.title.isVisible = !expanded
        binding.btnExpand.isVisible = !expanded
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
