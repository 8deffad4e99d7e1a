package app.gallery

/**
 * The kind of one picked item.
 */
enum class AssetType {
    PHOTO,
    VIDEO,
}
