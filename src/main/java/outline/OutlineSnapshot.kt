package outline

import android.graphics.Bitmap

/** An outline grown part of the way (its ALPHA_8 mask at [size] pixels, and the diagonal step reached), to resume from. */
data class OutlineSnapshot(val bitmap: Bitmap, val size: Int, val diagonalStep: Int)
