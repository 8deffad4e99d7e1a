package app.fenraro

import android.view.View
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ManualToolsView

/**
 * Click listener of ManualToolsView's plus/minus pairs; kind: 0 brush plus, 1 brush minus,
 * 2 lasso plus, 3 lasso minus. The clicked one is selected, its pair unselected, and the brush
 * type is reported again.
 */
class AdjustItemModelPlaceholder(
    private val view: ManualToolsView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val pairId = when (kind) {
            0 -> R.id.brush_minus
            1 -> R.id.brush_plus
            2 -> R.id.lasso_minus
            else -> R.id.lasso_plus
        }
        v.isSelected = true
        view.requireViewById<View>(pairId).isSelected = false
        view.notifyBrushTypeChanged()
    }
}
