package ixvelio.app.remove.melvovan.screen.editor.resize

import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The resize screen, as far as CallbackDispatcher kind 22 reaches it: a custom size from the size
 * sheet becomes the canvas ratio and a ratio tile. Nothing starts the screen yet.
 */
class ResizeActivity : AppCompatActivity() {
    private val controller = ResizeController()

    /** The canvas ratio chosen last. */
    var aspectRatio: AspectRatio? = null
        private set

    fun resizeController(): ResizeController = controller

    fun applyAspectRatio(aspect: AspectRatio) {
        aspectRatio = aspect
    }

    companion object {
        /** A blank template of the given size, its id the size ("1080x1920"). */
        fun templateFor(width: Int, height: Int): Template = Template(id = "${width}x$height", aspectRatio = AspectRatio(width, height))
    }
}
