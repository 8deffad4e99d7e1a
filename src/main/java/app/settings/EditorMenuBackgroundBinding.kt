/*
 * Inflates the background layer menu straight into a caller's container and binds the new
 * children; the unlock row gets its own LayerMenuUnlockBinding. The container itself serves as
 * root.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import databinding.LayerMenuUnlockBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.LayerActionItemView

/** View binding of editor_menu_background (the background layer menu), merged into its parent. */
class EditorMenuBackgroundBinding(
    val root: View,
    val preview: ImageView,
    val title: TextView,
    val btnDone: TextView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val btnReplace: LayerActionItemView,
    val optionTransform: LayerActionItemView,
    val optionLock: LayerActionItemView,
    val optionDelete: LayerActionItemView,
    val icRegenerateBg: ImageView,
    val generateBackground: TextView,
    val llUnlock: LayerMenuUnlockBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditorMenuBackgroundBinding {
            // With a non-null parent the inflater attaches the views to it and returns the parent,
            // which is why the result is ignored; calling inflate twice on one parent adds a
            // second copy.
            inflater.inflate(R.layout.editor_menu_background, parent)
            val v = parent
            // Lookups run over the whole parent, so they search any views it already held as well
            // as the menu's.
            return EditorMenuBackgroundBinding(
                v, v.requireViewById(R.id.preview), v.requireViewById(R.id.title), v.requireViewById(R.id.btn_done),
                v.requireViewById(R.id.rv_color), v.requireViewById(R.id.scroller), v.requireViewById(R.id.btn_replace),
                v.requireViewById(R.id.option_transform), v.requireViewById(R.id.option_lock), v.requireViewById(R.id.option_delete),
                v.requireViewById(R.id.ic_regenerate_bg), v.requireViewById(R.id.generate_background),
                LayerMenuUnlockBinding.bind(v.requireViewById(R.id.ll_unlock)),
            )
        }
    }
}
