package collections

/** The error of a list that must hold no entry (EditorFilterMenuEpoxyController's uris). */
object IteratorErrors {
    fun unexpectedElement(iterator: Iterator<*>): Throwable = IllegalArgumentException("Unexpected element: " + iterator.next())
}
