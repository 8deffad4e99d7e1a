package premium

/**
 * How the premium screen was opened; the intent carries its ordinal as "screen_mode" (NORMAL
 * when absent).
 */
enum class PopupType {
    POPUP,
    LIMITED_DEAL,
    NORMAL,
    FORCE_PRO,
}
