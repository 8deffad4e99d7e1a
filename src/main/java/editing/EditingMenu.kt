package editing

/** The layer sub-menu that an update of a layer comes from. */
enum class EditingMenu {
    ADJUST,
}
