package util

/** List helpers for the Java callers. */
object ListUtils {
    /** The last element, or null when [list] is empty. */
    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()
}
