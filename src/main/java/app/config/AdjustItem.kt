package app.config

/** The kind of media a tool works on. */
enum class AdjustItem {
    PHOTO,
    VIDEO,
}
