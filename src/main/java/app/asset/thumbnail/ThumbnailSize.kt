package app.asset.thumbnail

/** The thumbnail that ThumbnailRequester asks MediaStore for: a grid cell's (a third of the screen) or the screen's width. */
enum class ThumbnailSize { SMALL, LARGE }
