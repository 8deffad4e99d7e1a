package imaging

import android.graphics.Bitmap
import app.removebg.MaskCompositor

/** This bitmap within [bounds] (all of it when null) through [mask]'s alpha (MaskCompositor); null on failure. */
fun Bitmap.applyMask(mask: Bitmap, bounds: List<Int>?): Bitmap? = MaskCompositor.applyMask(this, mask, bounds)
