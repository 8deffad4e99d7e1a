package picker

/**
 * What the picker shows: the gallery grid, or the camera capture (the only state that lets the
 * screen rotate).
 */
enum class ViewState {
    GALLERY,
    CAPTURE,
}
