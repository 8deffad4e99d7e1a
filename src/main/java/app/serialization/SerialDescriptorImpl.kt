/*
 * Describes an enum-kind serial type whose element descriptors are built only on first request.
 * Equality compares kind, serial name and SerialDescriptorUtils.serialNames of both sides.
 */
package app.serialization

import app.serialization.descriptors.ElementNames
import app.serialization.descriptors.ElementNamesIterator
import app.serialization.descriptors.EnumKind
import app.serialization.descriptors.SerialDescriptor

class SerialDescriptorImpl(name: String, elementsCount: Int) :
    GeneratedSerialDescriptor(name, null, elementsCount) {

    override val kind
        get() = EnumKind.INSTANCE

    val elementsLazy: Lazy<Array<SerialDescriptor>> =
        lazy(ElementDescriptorsInitializer(elementsCount, name, this))

    /**
     * The first call builds the array, and an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementsLazy.value[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false

        if (other.kind != this.kind) return false
        if (serialName != other.serialName) return false
        if (SerialDescriptorUtils.serialNames(this) != SerialDescriptorUtils.serialNames(other)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        // Folds from 1, multiplying by 31 and adding each element's hash, with null counting as 0.
        // For a name hash h and elements x and y, the result is 31*h + 31*(31+x) + y.
        result = 31 * result + ElementNamesIterator(this).asSequence().fold(1) { acc, description ->
            31 * acc + (description?.hashCode() ?: 0)
        }
        return result
    }

    override fun toString(): String {
        // Joins the ElementNames values from index 0 inside the serial name, as name(a, b).
        return ElementNames(this, 0)
                .joinToString(", ", prefix = "$serialName(", postfix = ")")
    }
}
