package app.fenraro

/** Told which tool the BottomToolsView selected. */
fun interface ToolSelectedListener {
    fun onToolSelected(mode: ToolsMode)
}
