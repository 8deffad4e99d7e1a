package presets

import filter.AdjustFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem

/** The collage's adjustments, each at its default (new items on every call). */
fun collageAdjusts(): List<AdjustMenuItem> = listOf(
    AdjustMenuItem("brightness", AdjustFilter.BRIGHTNESS, R.string.selective_adjust_brightness, R.drawable.ic_adjustment_brightness_32),
    AdjustMenuItem("contrast", AdjustFilter.CONTRAST, R.string.selective_adjust_contrast, R.drawable.ic_adjustment_contrast_32),
    AdjustMenuItem("saturation", AdjustFilter.SATURATION, R.string.selective_adjust_saturation, R.drawable.ic_adjustment_saturation_32),
    AdjustMenuItem("warmth", AdjustFilter.WARMTH, R.string.selective_adjust_warmth, R.drawable.ic_adjustment_warmth_32),
)
