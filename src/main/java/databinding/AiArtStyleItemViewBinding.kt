package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/** Views of R.layout.ai_art_style_item_view that AlleDorStyleItemView binds. */
class AiArtStyleItemViewBinding(
    @JvmField val root: View,
    @JvmField val icPro: ImageView,
    @JvmField val selectedOverlay: FrameLayout,
    @JvmField val viewThumbnail: ImageView
)
