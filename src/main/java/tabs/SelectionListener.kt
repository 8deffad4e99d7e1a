package tabs

/** A tab strip's selection: the tab at [index] (negative when none is selected). */
data class SelectionEvent(val index: Int)

/** Told of each selection of a tab strip (the text input's TabSelectionListener). */
fun interface SelectionListener {
    fun onSelectionChanged(state: SelectionEvent?)
}
