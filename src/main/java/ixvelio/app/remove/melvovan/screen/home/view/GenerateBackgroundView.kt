package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ixvelio.app.remove.R

/** The home's generate-background card: the cut-out ([uri]) beside its title, the card one button. */
class GenerateBackgroundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var clickListener: View.OnClickListener? = null
    var uri: Uri? = null
    val binding: Binding

    init {
        inflate(context, R.layout.home_generate_background_view, this)
        binding = Binding(requireViewById(R.id.container), requireViewById(R.id.image_view))
    }

    /** Views of R.layout.home_generate_background_view. */
    class Binding(val container: View, val imageView: ImageView)
}
