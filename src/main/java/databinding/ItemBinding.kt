package databinding

import android.view.View
import com.google.android.material.imageview.ShapeableImageView

/** Views of R.layout.color_item_view and R.layout.photo_item_view that their item views bind. */
class ItemBinding(
    @JvmField val root: View,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val selectedBg1: View,
    @JvmField val selectedBg2: View,
)
