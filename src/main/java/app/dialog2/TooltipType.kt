package app.dialog2

/** The on-boarding tooltips; each has its own layout (see TooltipHelper). */
enum class TooltipType {
    INTERACTIVE_MODE,
    REFRESH_ANIME,
    ENHANCE_SLIDER,
    SUPER_ERASE,
}
