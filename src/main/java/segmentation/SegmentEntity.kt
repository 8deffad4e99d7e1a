package segmentation

import android.graphics.Bitmap
import android.graphics.Rect

/** What a detected segment of the picture is. */
enum class EntityType {
    SKY,
    GROUND,
    BACKGROUND,
    MAIN,
    SKIN,
}

/**
 * A segment that the server found in the picture: its kind, its bounds in [image] (the picture it
 * was found in) and its mask (white where the segment is).
 */
data class SegmentEntity(
    val id: Int,
    val type: EntityType,
    val bounds: Rect,
    val image: Bitmap,
    val maskBitmap: Bitmap?,
)
