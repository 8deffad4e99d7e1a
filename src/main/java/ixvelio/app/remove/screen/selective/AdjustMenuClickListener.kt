/*
 * Handles clicks on the selective adjust menu by kind: kind 0 toggles the segment list, and any
 * other kind notifies the menu and hands the selected adjustment to the adjust listener.
 */
package ixvelio.app.remove.screen.selective

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView

internal class AdjustMenuClickListener(private val menu: SelectiveEditorAdjustMenu, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val binding = menu.binding
                val recyclerView: EpoxyRecyclerView = binding.rvSegments as EpoxyRecyclerView
                // Anything other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so
                // that click shows the list.
                val isVisible = recyclerView.visibility == View.VISIBLE
                menu.setSegmentListVisible(!isVisible)
            }

            else -> {
                menu.notifyListener()
                val adjustListener: SelectiveAdjustListener? = menu.adjustListener
                if (adjustListener != null) {
                    adjustListener.onApplyClicked(menu.adjustController.selectedItem!!)
                }
            }
        }
    }
}
