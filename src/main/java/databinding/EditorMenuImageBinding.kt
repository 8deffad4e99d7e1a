/*
 * Binds the image layer menu by inflating editor_menu_image straight into a given parent. It then
 * finds eighteen child views and a nested unlock binding from that parent. Because the inflated
 * views join the parent, the binding's root is the parent itself rather than a separate view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.LayerActionItemView

/** View binding of editor_menu_image (the image layer menu), merged into its parent. */
class EditorMenuImageBinding(
    val root: View,
    val preview: ImageView,
    val title: TextView,
    val btnReset: ImageView,
    val btnDone: TextView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val btnReplace: LayerActionItemView,
    val btnShadow: LayerActionItemView,
    val btnOutline: LayerActionItemView,
    val btnAutoLight: LayerActionItemView,
    val optionAdjust: LayerActionItemView,
    val optionTransform: LayerActionItemView,
    val optionDuplicate: LayerActionItemView,
    val optionLock: LayerActionItemView,
    val optionDelete: LayerActionItemView,
    val llSample: View,
    val btnSampleReplace: LayerActionItemView,
    val optionSampleDelete: LayerActionItemView,
    val llUnlock: LayerMenuUnlockBinding,
) {
    companion object {
        /**
         * The parent must already exist; every lookup below searches the whole parent, not just
         * the newly added views.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditorMenuImageBinding {
            // With a non-null parent, this overload attaches the inflated views to it and returns
            // the parent, so the return value is not needed. If the parent ends up holding an id
            // twice, findViewById-style lookups resolve to whichever match they reach first.
            inflater.inflate(R.layout.editor_menu_image, parent)
            val v = parent
            // Every requireViewById throws IllegalArgumentException on an absent id. The type
            // parameter is inferred from the constructor slot, so argument order must follow the
            // parameter list.
            return EditorMenuImageBinding(
                v, v.requireViewById(R.id.preview), v.requireViewById(R.id.title), v.requireViewById(R.id.btn_reset),
                v.requireViewById(R.id.btn_done), v.requireViewById(R.id.rv_color), v.requireViewById(R.id.scroller),
                v.requireViewById(R.id.btn_replace), v.requireViewById(R.id.btn_shadow), v.requireViewById(R.id.btn_outline),
                v.requireViewById(R.id.btn_auto_light), v.requireViewById(R.id.option_adjust), v.requireViewById(R.id.option_transform),
                v.requireViewById(R.id.option_duplicate), v.requireViewById(R.id.option_lock), v.requireViewById(R.id.option_delete),
                v.requireViewById(R.id.ll_sample), v.requireViewById(R.id.btn_sample_replace), v.requireViewById(R.id.option_sample_delete),
                LayerMenuUnlockBinding.bind(v.requireViewById(R.id.ll_unlock)),
            )
        }
    }
}

/** View binding of layer_menu_unlock: a locked layer's unlock button. */
class LayerMenuUnlockBinding(val root: View, val btnUnlock: TextView) {
    companion object {
        /**
         * Looks up btn_unlock only inside the ll_unlock view passed in, and throws
         * IllegalArgumentException if it is absent.
         */
        fun bind(root: View) = LayerMenuUnlockBinding(root, root.requireViewById(R.id.btn_unlock))
    }
}
