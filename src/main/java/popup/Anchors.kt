package popup

/** The side a floating panel (EditorHelper) slides in from. */
enum class Anchors {
    TOP,
    BOTTOM
}
