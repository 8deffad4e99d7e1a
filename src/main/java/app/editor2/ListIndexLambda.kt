package app.editor2

class ListIndexLambda(val list: List<*>, val type: Int) : Function1<Number, Any?> {

    // Reads the item at the index; no content type is reported.
    override fun invoke(index: Number): Any? {
        // An index outside the list throws IndexOutOfBoundsException; fractional numbers are
        // truncated.
        list[index.toInt()]
        return null
    }
}
