package menubinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import submenu.SubmenuAdjustBinding

/** Views of R.layout.editor_menu_text that EditorMenuTextView binds (the text layer menu). */
class BaseViewModel(
    val root: View,
    val btnDone: TextView,
    val btnOutline: LayerActionItemView,
    val btnReset: ImageView,
    val btnShadow: LayerActionItemView,
    val unlock: SubmenuAdjustBinding,
    val optionAdjust: LayerActionItemView,
    val optionAlignment: LayerActionItemView,
    val optionDelete: LayerActionItemView,
    val optionDuplicate: LayerActionItemView,
    val optionEditText: LayerActionItemView,
    val optionLock: LayerActionItemView,
    val optionStyle: LayerActionItemView,
    val optionTransform: LayerActionItemView,
    val preview: TextView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val tvTitle: TextView,
)
