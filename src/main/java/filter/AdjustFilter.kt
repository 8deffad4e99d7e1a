package filter

/** What an adjustment changes in the picture; the renderers key their values by the item's id. */
enum class AdjustFilter {
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    WARMTH,
    VIGNETTE,
    SHARPNESS,
    RANGE,
}
