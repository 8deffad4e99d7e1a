package serialization.tree

import app.serialization.ElementReader
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Hands the element reader a two-argument callback to this instance's readIfAbsent, taking a
 * descriptor and element index.
 */
class DescriptorReader (descriptor: SerialDescriptor) {
    var active: Boolean = false
    val reader: ElementReader = ElementReader(
        descriptor,
        ReaderCallback(
            2, this, DescriptorReader::class.java, "readIfAbsent",
            "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0
        )
    )

    // An absent element is read as null when it is nullable and not optional; active marks that case.
    fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        active = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return active
    }
}
