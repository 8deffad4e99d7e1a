package tabbinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.editor_sticker_tab_item_view that StickerTabItemView binds; [variant] names the layout. */
class TabItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imageView: ImageView,
    @JvmField val indicator: View,
    @JvmField val variant: Int,
)
