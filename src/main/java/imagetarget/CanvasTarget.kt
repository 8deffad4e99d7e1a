package imagetarget

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView

/**
 * Coil target of the editor's canvas: the loaded picture is shown on it; with [isOriginal] it is
 * the picture the editor opened on.
 */
class CanvasTarget(private val canvasView: EditorCanvasView, private val isOriginal: Boolean) : Target {
    override fun onSuccess(result: Drawable) {
        val bitmap = (result as? BitmapDrawable)?.bitmap ?: return
        canvasView.setImage(bitmap)
        if (isOriginal) canvasView.viewBinding.imOrigin.setImageBitmap(bitmap)
    }
}
