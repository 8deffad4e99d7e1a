package app.remove.controller

import uievent.UiEvent

/**
 * A UI event carrying an export quality; two events are equal, hash alike and print by that
 * quality alone, as a data class would.
 */
class ExportImage(val quality: ExportQuality) : UiEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExportImage) return false
        return quality == other.quality
    }

    override fun hashCode(): Int {
        return quality.hashCode()
    }

    override fun toString(): String {
        return "ExportImage(quality=$quality)"
    }
}
