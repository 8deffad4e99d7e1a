package app.actions

import android.view.View
import app.fenraro.SplashInitTask
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ManualToolsView

/**
 * Tab callback of ManualToolsView (kind 17): shows the plus/minus pair of the selected tab
 * (0 brush, 1 lasso, none for restore), then reports the tab and the brush type.
 */
class AdjustListener(
    private val view: ManualToolsView,
    private val kind: Int
) : SplashInitTask {

    override fun onTabSelected(position: Int) {
        view.requireViewById<View>(R.id.brush_group).visibility = if (position == 0) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.lasso_group).visibility = if (position == 1) View.VISIBLE else View.GONE
        view.onTabChanged?.invoke(position)
        view.notifyBrushTypeChanged()
    }
}
