package app.fenraro

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Touch listener of the tab at position on an EditorTabLayout (kind 1: text tabs, 0: tabs with
 * icons). A touch ending on the tab selects it; the touch is not consumed, so the tab's own
 * press feedback still runs.
 */
class TabTouchListener(
    private val tabLayout: TabLayout,
    private val position: Int,
    private val kind: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && v.isEnabled) {
            tabLayout.getTabAt(position)?.select()
        }
        return false
    }
}
