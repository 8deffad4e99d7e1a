package ixvelio.app.remove.screen.profilephoto

import android.net.Uri
import ixvelio.app.remove.data.ProfilePhotoConfig
import kotlin.math.roundToInt

/** Where the person sits in the photo: on its bottom edge (the shoulders), or from its top. */
enum class Alignment { TOP, BOTTOM }

/** A photo's layout: the document size, the background colour ("#RRGGBB") and where the person sits. */
data class PassportLayout(
    val ratio: ProfilePhotoConfig.ProfilePhotoRatio,
    val color: String,
    val alignment: Alignment = Alignment.BOTTOM,
)

/** The person cut out of the picked picture (a PNG, transparent around them) and its width / height. */
data class CropState(val uri: Uri, val ratio: Float)

/** What a save makes: the layout, at [quality] percent of the document's pixel size. */
data class SaveProfilePhotoParams(val layout: PassportLayout, @JvmField val quality: Int = 100)

/** The saved photo, the cut-out it was made from and the choices it was made with. */
data class ProfilePhotoState(
    val uri: Uri? = null,
    @JvmField val result: CropState? = null,
    @JvmField val params: SaveProfilePhotoParams? = null,
) {
    /** The chosen layout; null before one is chosen. */
    val layout: PassportLayout? get() = params?.layout
}

/** The document's size in pixels at its dpi, e.g. 35 x 45 mm at 300 dpi is 413 x 531. */
fun pixelSizeOf(ratio: ProfilePhotoConfig.ProfilePhotoRatio): Pair<Int, Int> {
    val perUnit = if (ratio.unit == "in") ratio.dpi.toFloat() else ratio.dpi / 25.4f
    return (ratio.width * perUnit).roundToInt() to (ratio.height * perUnit).roundToInt()
}
