package paths

/** Path building for the repositories' cache folders. */
object PathJoiner {

    /** [base] followed by [child] as given (child carries its own separators). */
    @JvmStatic
    fun join(base: String, child: String): String = base + child
}
