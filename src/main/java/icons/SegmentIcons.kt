/*
 * Maps each kind of segmentation entity to the drawable resource id of its icon.
 */
package icons

import ixvelio.app.remove.R
import segmentation.EntityType

/** The icon of each kind of segment. */
object SegmentIcons {
    /**
     * With no else branch, this when must list every EntityType, so a new type won't compile until
     * it is given an icon here.
     */
    fun iconFor(type: EntityType): Int = when (type) {
        EntityType.SKY -> R.drawable.ic_segment_sky
        EntityType.GROUND -> R.drawable.ic_segment_ground
        EntityType.BACKGROUND -> R.drawable.ic_segment_background
        EntityType.MAIN -> R.drawable.ic_segment_main
        EntityType.SKIN -> R.drawable.ic_segment_skin
    }
}
