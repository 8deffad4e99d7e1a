package databinding

import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.removeobj.RemoveObjectButton
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView

/** Views of R.layout.fragment_super_erase_editor that SuperEraseEditorFragment binds. */
class FragmentSuperEraseEditorBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomToolsView: BottomToolsView,
    @JvmField val btnRedo: ImageButton,
    @JvmField val btnUndo: ImageButton,
    @JvmField val imgBack: ImageView,
    @JvmField val superEraseSwitchView: SuperEraseSwitchView,
    @JvmField val tvSave: SaveButton,
    @JvmField val vHeader: ConstraintLayout,
    @JvmField val vRemove: RemoveObjectButton,
    @JvmField val vSnapPad: IxveLioPadView
)
