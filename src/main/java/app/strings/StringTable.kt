package app.strings

/** Keys shared by the navigation argument classes. */
object StringTable {
    /** The to_crop action's bitmap path argument. */
    const val ARGUMENT_KEY: String = "bitmapPath"
}
