/*
 * Binds the object removal screen: inflate builds the tree with no parent, then a local lookup
 * resolves eighteen children, from the top bar and brush pad to the tool panels and tutorial stub,
 * and the constructor stores them. The class implements ViewBinding, with getRoot narrowed to
 * ConstraintLayout so callers skip a cast.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.removeobj.RemoveObjectButton
import ixvelio.app.remove.screen.removeobj.autoai.AutoAiToolView
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView

/** Views of R.layout.remove_object (RemoveObjectActivity). */
class RemoveObjectBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val superEraseSwitch: SuperEraseSwitchView,
    @JvmField val vSnapPad: IxveLioPadView,
    @JvmField val miniMap: MiniMapImageView,
    @JvmField val brushPreview: View,
    @JvmField val btnPreview: ImageView,
    @JvmField val topTooltip: TextView,
    @JvmField val sideTooltip: TextView,
    @JvmField val superEraseOnboarding: TextView,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val removeAnchor: View,
    @JvmField val btnRemove: RemoveObjectButton,
    @JvmField val menuLayout: LinearLayout,
    @JvmField val manualToolsView: ManualToolsView,
    @JvmField val autoAiToolView: AutoAiToolView,
    @JvmField val toolsView: BottomToolsView,
    @JvmField val bottomBar: EditorBottomBar,
    @JvmField val tutorialStub: ViewStub,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RemoveObjectBinding {
            val root = inflater.inflate(R.layout.remove_object, null, false) as ConstraintLayout
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null on a miss; the elvis then throws NullPointerException
            // naming the missing id by its resource name. T is inferred from each constructor
            // parameter, so a view of the wrong class fails with ClassCastException at the call.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are matched by position; the tutorial stub is a ViewStub whose content is
            // not inflated until the screen calls inflate on it or makes it visible.
            return RemoveObjectBinding(
                root, find(R.id.topAppBar), find(R.id.superEraseSwitch), find(R.id.vSnapPad), find(R.id.miniMap),
                find(R.id.brushPreview), find(R.id.btnPreview), find(R.id.topTooltip), find(R.id.sideTooltip),
                find(R.id.superEraseOnboarding), find(R.id.contentLayout), find(R.id.removeAnchor),
                find(R.id.btnRemove), find(R.id.menuLayout), find(R.id.manualToolsView), find(R.id.autoAiToolView),
                find(R.id.toolsView), find(R.id.bottomBar), find(R.id.tutorialStub)
            )
        }
    }
}
