package text

/** String checks shared by the repositories. */
object StringUtils {

    /** Whether [text] holds [part], ignoring case when [ignoreCase] is set. */
    @JvmStatic
    fun contains(text: String, part: String, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)
}
