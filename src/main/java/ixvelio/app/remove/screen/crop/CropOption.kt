package ixvelio.app.remove.screen.crop

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** A tile of the crop screen's menu: its name and icon (0: none). */
sealed class CropOption(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int = 0) {
    /** The tile's name; a custom ratio shows its width:height. */
    open fun title(context: Context): String = context.getString(titleRes)
}

/** Back to the picture as it came: no turn or mirror, the frame over the whole picture. */
object ResetCropItem : CropOption(R.string.crop_reset)

/** Turns the picture by 90 degrees. */
object RotateCropItem : CropOption(R.string.crop_rotate, R.drawable.ic_collage_rotate)

/** Mirrors the picture left to right. */
object FlipCropItem : CropOption(R.string.crop_flip, R.drawable.ic_collage_flip_horizontal)

/** A frame of any ratio. */
object FreeCropItem : CropOption(R.string.crop_free)

object SquareCropItem : CropOption(R.string.crop_square, R.drawable.ic_ratio_square)

object PortraitCropItem : CropOption(R.string.crop_portrait, R.drawable.ic_ratio_portrait)

object StoryCropItem : CropOption(R.string.crop_story, R.drawable.ic_ratio_portrait)

/** A frame fixed at ratioX:ratioY. */
data class CustomRatioCropItem(val ratioX: Int, val ratioY: Int) : CropOption(0, R.drawable.ic_ratio_landscape) {
    override fun title(context: Context): String = "$ratioX:$ratioY"
}

/** The crop screen: its menu's tiles, the chosen one, the picture's turn and mirror, and whether undo and redo can run. */
data class CropState @JvmOverloads constructor(
    val options: List<CropOption>,
    val selectedCrop: CropOption = FreeCropItem,
    val rotation: Int = 0,
    val isFlipped: Boolean = false,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
)

/** A tile's tap in the crop menu. */
fun interface CropListener {
    fun onCropSelected(option: CropOption)
}
