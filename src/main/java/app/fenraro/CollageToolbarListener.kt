package app.fenraro

/** Clicks of an editor bar: close, done (save) and apply. */
interface CollageToolbarListener {
    fun onCloseClicked()
    fun onDoneClick()
    fun onApplyClick()
}
