package n9.keys

/** Keys of the fragment results that the sheets post. */
object ResultKeys {
    /** The index of the option chosen in a sheet. */
    const val SELECTION = "selected_option"
}
