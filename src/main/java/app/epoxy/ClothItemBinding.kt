package app.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Views of R.layout.passport_cloth_item that the outfit tile binds. */
class ClothItemBinding(
    @JvmField val container: ConstraintLayout,
    @JvmField val image: ShapeableImageView,
    @JvmField val selectedIcon: ImageView,
    @JvmField val overlay: View,
    @JvmField val progressBar: ProgressBar
)

/** Views of R.layout.passport_none_item. */
class NoneItemBinding(@JvmField val root: View)
