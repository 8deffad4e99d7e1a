package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.snap_layer_image_view that SnapLayerImageView binds. */
class SnapLayerImageViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val boundaryContainer: FrameLayout,
    @JvmField val icResize: ImageView,
    @JvmField val icRotate: ImageView,
    @JvmField val image: ImageView,
    @JvmField val imageContainer: FrameLayout,
)
