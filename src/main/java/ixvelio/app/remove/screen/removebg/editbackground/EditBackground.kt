package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap

/** The cut-out the edit-background screen shows, and its zoom in the preview. */
object EditBackground {
    var bitmap: Bitmap? = null
    var zoomInAmount: Float = 1f
}

/** Shown in place of a cut-out that could not be read. */
val EmptyBitmap: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }
