package app.layer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerBackgroundView
import y9.b_2

class BackgroundBitmapCallback(
    val backgroundView: LayerBackgroundView
) : b_2 {
    override fun A(drawable: Drawable) {}

    override fun l0(drawable: Drawable?) {}

    override fun q(drawable: Drawable) {
        // Stores an immutable ARGB_8888 copy as modifiedBitmap before displaying it. A drawable
        // that is not a BitmapDrawable throws ClassCastException.
        backgroundView.modifiedBitmap = (drawable as BitmapDrawable).bitmap.copy(
            Bitmap.Config.ARGB_8888,
            false
        )
        backgroundView.setImageBitmap(backgroundView.modifiedBitmap)
        backgroundView.invalidate()
    }
}
