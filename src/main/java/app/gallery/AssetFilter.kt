package app.gallery

/**
 * Which media the picker lists. It travels by name (see AssetPickerConfig), so the names are
 * part of the parcel format.
 */
enum class AssetFilter {
    PHOTO,
    VIDEO,
    PHOTO_AND_VIDEO,
}
