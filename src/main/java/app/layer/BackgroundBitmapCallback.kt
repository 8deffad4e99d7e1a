/*
 * A Coil image target for a background layer. When loading succeeds, it copies the image into an
 * immutable ARGB_8888 bitmap, stores the copy as the view's modifiedBitmap, shows it and redraws.
 * Start and error do nothing.
 */
package app.layer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerBackgroundView
import coil.target.Target

class BackgroundBitmapCallback(
    val backgroundView: LayerBackgroundView
) : Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // The result must be a BitmapDrawable, because the cast takes its bitmap.
        backgroundView.modifiedBitmap = (result as BitmapDrawable).bitmap.copy(
            Bitmap.Config.ARGB_8888,
            false
        )
        backgroundView.setImageBitmap(backgroundView.modifiedBitmap)
        backgroundView.invalidate()
    }
}
