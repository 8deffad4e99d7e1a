/*
 * Binds the activity_mine_bex layout. inflate creates the layout without a parent and casts the
 * root to ConstraintLayout. It then finds the top bar, the canvas and four menu views by id. These
 * are exposed as @JvmField fields, and the root is exposed through getRoot.
 */
package databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

/** Views of R.layout.activity_mine_bex (MineBexActivity). */
class ActivityMineBexBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val canvasView: MineBexCanvasView,
    @JvmField val mainMenu: MineBexMainMenuView,
    @JvmField val subMenu: MineBexSubMenuView,
    @JvmField val adjustSubMenu: CollageAdjustSubMenuView,
    @JvmField val filterSubMenu: CollageFilterSubMenuView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMineBexBinding {
            // The parent is null, so the returned root is detached until the caller attaches it.
            // The cast fails if the layout's root element is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_mine_bex, null, false) as ConstraintLayout
            // A missing id makes requireViewById throw IllegalArgumentException. Because each type
            // parameter is inferred from the constructor slot, swapping two ids still compiles but
            // fails with ClassCastException here.
            return ActivityMineBexBinding(
                root, root.requireViewById(R.id.top_app_bar), root.requireViewById(R.id.canvas_view),
                root.requireViewById(R.id.main_menu), root.requireViewById(R.id.sub_menu),
                root.requireViewById(R.id.adjust_sub_menu), root.requireViewById(R.id.filter_sub_menu)
            )
        }
    }
}
