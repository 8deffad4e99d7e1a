package app.remove.controller

/** Style of the Remove button: the plain (free) erase or the premium Super Erase. */
enum class ObjectRemoveType {
    FREE,
    PRO
}
