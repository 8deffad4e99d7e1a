package app.fenraro

/** Clicks of the editors' top bar; a screen overrides those its bar offers. */
interface CollageActionListener {
    fun onBackClick() {}
    fun onUndoClick() {}
    fun onUndoLongClick() {}
    fun onRedoClick() {}
    fun onSaveClick() {}
}
