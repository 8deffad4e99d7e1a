package layoutbinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout

/** Views of R.layout.home_top_action_view: the add-background and stock-library buttons; [kind] is the caller's layout tag (29). */
class TopActionBinding(
    val root: View,
    val btnAddBg: ConstraintLayout,
    val btnStockLibrary: LinearLayout,
    val kind: Int,
)
