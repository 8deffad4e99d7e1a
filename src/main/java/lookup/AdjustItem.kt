package lookup

import option.BlurOption

/** Lookups over the adjust menus' items. */
object AdjustItem {
    /** The first item with [id], or null. */
    fun <T : BlurOption> findById(id: String, items: List<T>): T? = items.firstOrNull { it.id == id }

    /** Whether any item is off its default. */
    fun hasChanges(items: List<BlurOption>): Boolean = items.any { it.value != it.defaultValue }
}
