/*
 * Inflates the swatch layout directly into a parent and binds its image and badge, using the
 * parent itself as the binding's root.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R

/** Views of R.layout.text_color_swatch_view (merged into TextColorSwatchView). */
class TextColorSwatchBinding(
    private val rootView: ViewGroup,
    @JvmField val swatchImage: ShapeableImageView,
    @JvmField val badgeIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TextColorSwatchBinding {
            // With a non-null parent and no attach flag, inflate attaches the layout's views to
            // parent. That is why parent serves as the root, and the ids are looked up in it, on
            // the next line.
            inflater.inflate(R.layout.text_color_swatch_view, parent)
            return TextColorSwatchBinding(parent, parent.requireViewById(R.id.swatch_image), parent.requireViewById(R.id.badge_icon))
        }
    }
}
