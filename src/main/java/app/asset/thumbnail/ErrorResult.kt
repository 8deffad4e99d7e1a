/*
 * Failure state for a thumbnail load. It carries a message and offers no painter. Equality and
 * hashing use the message alone, so two failures with the same text are equal.
 */
package app.asset.thumbnail

import androidx.compose.ui.graphics.painter.Painter

class ErrorResult(val message: String) : PainterState() {
    override fun getPainter(): Painter? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
