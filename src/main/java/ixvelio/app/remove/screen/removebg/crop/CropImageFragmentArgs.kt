/*
 * Carries the crop destination's two file paths through a Bundle: toBundle writes them under fixed
 * keys and fromBundle reads them back from the same keys, throwing if either is missing.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import androidx.navigation.NavArgs

/** The crop destination's arguments (Navigation Safe Args class, written by hand: no generator runs here). */
data class CropImageFragmentArgs(val bitmapPath: String, val maskPath: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("bitmapPath", bitmapPath)
        putString("maskPath", maskPath)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropImageFragmentArgs {
            // The Bundle is given this class's loader before any value is read from it.
            bundle.classLoader = CropImageFragmentArgs::class.java.classLoader
            // requireNotNull throws IllegalArgumentException with this message when the key is
            // absent or holds null.
            val bitmapPath = requireNotNull(bundle.getString("bitmapPath")) { "Required argument \"bitmapPath\" is missing" }
            val maskPath = requireNotNull(bundle.getString("maskPath")) { "Required argument \"maskPath\" is missing" }
            return CropImageFragmentArgs(bitmapPath, maskPath)
        }
    }
}
