package th

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixvelio.app.remove.R

/** Views of R.layout.crop_item_view that CropItemView binds (the name is shared with other bindings). */
class BlurBgViewBinding(
    @JvmField val root: View,
    @JvmField val container: View,
    @JvmField val iconView: View,
    @JvmField val titleView: View,
) {
    companion object {
        /** Inflates the tile into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BlurBgViewBinding {
            val root = inflater.inflate(R.layout.crop_item_view, parent, true)
            return BlurBgViewBinding(
                root, root.requireViewById(R.id.crop_item_container), root.requireViewById(R.id.crop_item_icon),
                root.requireViewById(R.id.crop_item_title)
            )
        }
    }
}
