package app.settings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.bottom_sheet_remove_watermark that RemoveWatermarkBottomSheet keeps. */
class RemoveWatermarkBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val close: ImageView,
    @JvmField val removeLimit: ConstraintLayout,
    @JvmField val watchAds: ConstraintLayout
)
