package app.dialog2

/** The onboarding tooltips that TooltipHelper shows. */
enum class TooltipType {
    INTERACTIVE_MODE,
    REFRESH_ANIME,
    ENHANCE_SLIDER,
    SUPER_ERASE
}
