package app.binding

/** What the top bar shows of the history: whether undo and redo can run. */
data class HistoryEntry(
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
)
