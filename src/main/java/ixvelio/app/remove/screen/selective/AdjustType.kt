package ixvelio.app.remove.screen.selective

/**
 * The adjustment a mask point has selected; [id] is the id of its adjust menu item ("Range" is the
 * mask's range, shown as feather for auto points).
 */
enum class AdjustType(val id: String) {
    Brightness("Brightness"),
    Contrast("Contrast"),
    Saturation("Saturation"),
    Warmth("Warmth"),
    Vignette("Vignette"),
    Clarity("Clarity"),
    Input("Range");

    companion object {
        /** The type of the adjust item named [name], or null. */
        fun fromName(name: String): AdjustType? = entries.firstOrNull { it.id == name }
    }
}

/** Adjust types by their item id. */
object AdjustOption {
    /** The type with [id]; an id of no type throws NoSuchElementException. */
    fun fromId(id: String): AdjustType = AdjustType.entries.first { it.id == id }
}
