/*
 * Iterates by position over one of three backing sources chosen by kind: 0 treats the source as a
 * SizedList, 1 as an array and any other value as an IndexedStore. One position counter, starting
 * at 0, serves all three and grows by one on each next call.
 */
package app.iter

import collections.scatter.IndexedStore
import java.util.NoSuchElementException

open class IndexedIterator : Iterator<Any?> {
    private val source: Any
    private val kind: Int
    private var position = 0

    /**
     * Passing an array directly fixes kind 1, the array branch.
     */
    constructor(array: Array<Any?>) {
        this.source = array
        this.kind = 1
    }

    constructor(source: Any, kind: Int) {
        this.source = source
        this.kind = kind
    }

    override fun hasNext(): Boolean =
        when (kind) {
            0 -> position < (source as SizedList<*>).size
            1 -> position < (source as Array<*>).size
            else -> position < (source as IndexedStore<Any?>).size()
        }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                (source as SizedList<*>)[position++]
            }
            1 -> {
                // An out-of-range read undoes the increment before rethrowing as
                // NoSuchElementException, so position stays equal to the array size.
                try {
                    (source as Array<*>)[position++]
                } catch (ex: ArrayIndexOutOfBoundsException) {
                    position--
                    throw NoSuchElementException(ex.message)
                }
            }
            else -> {
                (source as IndexedStore<Any?>)[position++]
            }
        }
    }
}
