package ic

import ixvelio.app.remove.screen.crop.CropOption
import ixvelio.app.remove.screen.crop.CustomRatioCropItem
import ixvelio.app.remove.screen.crop.FlipCropItem
import ixvelio.app.remove.screen.crop.FreeCropItem
import ixvelio.app.remove.screen.crop.PortraitCropItem
import ixvelio.app.remove.screen.crop.ResetCropItem
import ixvelio.app.remove.screen.crop.RotateCropItem
import ixvelio.app.remove.screen.crop.SquareCropItem
import ixvelio.app.remove.screen.crop.StoryCropItem

/** The crop screen's helper kept under this name by CropViewModel. */
object c_2 {
    /** The crop menu's tiles, in their order. */
    @JvmStatic
    fun h(): List<CropOption> = listOf(
        ResetCropItem, RotateCropItem, FlipCropItem, FreeCropItem, SquareCropItem, PortraitCropItem, StoryCropItem,
        CustomRatioCropItem(3, 4), CustomRatioCropItem(16, 9),
    )
}
