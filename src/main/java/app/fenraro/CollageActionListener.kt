package app.fenraro

/** Clicks of the editors' top bar (EditorTopAppBar). */
interface CollageActionListener {
    fun onBackClick()

    fun onUndoClick()

    fun onUndoLongClick()

    fun onRedoClick()

    fun onSaveClick()
}
