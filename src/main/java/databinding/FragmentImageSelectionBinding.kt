package databinding

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Views of R.layout.fragment_image_selection that ImageSelectionFragment binds. */
class FragmentImageSelectionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val image1: ShapeableImageView,
    @JvmField val image2: ShapeableImageView,
    @JvmField val image3: ShapeableImageView,
    @JvmField val image4: ShapeableImageView,
    @JvmField val image5: ShapeableImageView,
    @JvmField val image6: ShapeableImageView,
    @JvmField val toolbar: Toolbar
)
