package app.text

/** Maps the assistant's tool names to the app's tool ids. */
object ToolKeys {
    /** "RemoveBackground" or "remove background" gives "remove_background". */
    fun fromName(name: String): String =
        name.trim()
            .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
            .replace(Regex("[\\s-]+"), "_")
            .lowercase()
}
