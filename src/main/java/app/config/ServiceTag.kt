package app.config

/** The badge a tool shows on home. */
enum class ServiceTag {
    NONE,
    HOT,
    NEW,
}
