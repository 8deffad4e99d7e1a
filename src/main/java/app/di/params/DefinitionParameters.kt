package app.di.params

import kotlin.reflect.KClass

open class DefinitionParameters(
    val values: List<Any?>
) {

    // Returns the first non-null value that is an instance of the given class
    open fun firstMatching(clazz: KClass<*>): Any? {
        // Values are scanned in list order, so with two values of the same class the earlier one
        // always wins.
        for (value in values) {
            if (clazz.isInstance(value) && value != null) {
                return value
            }
        }
        // This is also the result for an empty list.
        return null
    }

    final override fun toString(): String = "DefinitionParameters" + values.toList()
}
