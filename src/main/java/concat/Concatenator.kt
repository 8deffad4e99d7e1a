package concat

/** String joining for the repositories' cache paths. */
object Concatenator {

    /** The parts joined in order, with nothing between them. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
