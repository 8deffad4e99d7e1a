package app.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.ClothItem

/** Views of R.layout.passport_cloth_item that the outfit tile binds. */
class ClothItemBinding(
    @JvmField val container: ConstraintLayout,
    @JvmField val image: ShapeableImageView,
    @JvmField val selectedIcon: ImageView,
    @JvmField val overlay: View,
    @JvmField val progressBar: ProgressBar
)

/** An outfit (or background) tile of the passport editor: its picture, loading until it comes, and the selection. */
class AdjustMenuItemView(context: Context) : FrameLayout(context) {
    val binding: ClothItemBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.passport_cloth_item, this, false) as ConstraintLayout
        addView(root)
        binding = ClothItemBinding(
            root, root.requireViewById(R.id.image), root.requireViewById(R.id.selected_icon),
            root.requireViewById(R.id.overlay), root.requireViewById(R.id.progress_bar)
        )
    }

    var itemSelected = false
    var clickListener: View.OnClickListener? = null

    /** The tile's outfit; its name describes the tile. */
    var item: ClothItem? = null
        set(value) {
            field = value
            binding.container.contentDescription = value?.name
        }
}

/** Views of R.layout.passport_none_item. */
class NoneItemBinding(@JvmField val root: View)

/** The "none" tile of the outfit list. */
class NoneItemView(context: Context) : FrameLayout(context) {
    val binding = NoneItemBinding(LayoutInflater.from(context).inflate(R.layout.passport_none_item, this, false).also(::addView))

    var itemSelected = false
    var clickListener: View.OnClickListener? = null
}
