package app.fenraro

/** Axis a view slides along; the ordinals 0, 1 and 2 are X, Y and Z. */
enum class TranslationAxis { X, Y, Z }
