/*
 * Wraps another iterator and changes what it yields according to kind, reusing the remaining field
 * as a counter: the next index for kind 0, elements still to skip for kind 1, elements still
 * allowed for kind 2. Skip and limit counts are copied from the sequence passed in, while the
 * index count starts at 0.
 */
package app.iter

import app.sequences.LimitSequence
import app.sequences.SkipSequence
import java.util.NoSuchElementException

// Kind 0 pairs elements with their index, kind 1 skips leading elements, kind 2 yields a limited number.
class MultiKindIterator private constructor(
    private val kind: Int,
    private val iterator: Iterator<Any?>,
    private var remaining: Int
) : Iterator<Any?> {
    constructor(iterator: Iterator<Any?>) : this(0, iterator, 0)
    constructor(d: SkipSequence) : this(1, d.source.iterator(), d.skipCount)
    constructor(v: LimitSequence) : this(2, v.source.iterator(), v.limitCount)

    override fun hasNext(): Boolean {
        when (kind) {
            0 -> return iterator.hasNext()
            1 -> {
                // Skipping is lazy and happens once: remaining reaches 0 on the first call, so
                // later calls go straight to the source. With skip 3 over five elements, the first
                // hasNext discards three and reports the fourth.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    --remaining
                }
                return iterator.hasNext()
            }
            else -> return remaining > 0 && iterator.hasNext()
        }
    }

    override fun next(): Any? {
        when (kind) {
            2 -> {
                // With a limit of 2, the third call throws even if the source still has elements.
                if (remaining != 0) {
                    --remaining
                } else {
                    throw NoSuchElementException()
                }
                return iterator.next()
            }
            0 -> {
                // The index is read before the increment, so the first element gets 0; a negative
                // value means the counter wrapped past Int.MAX_VALUE.
                val indexForValue = (remaining++).also { if (it < 0) throwIndexOverflow() }
                val value = iterator.next()
                return PremiumViewModel(indexForValue, value)
            }
            else -> {
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    --remaining
                }
                return iterator.next()
            }
        }
    }
}
