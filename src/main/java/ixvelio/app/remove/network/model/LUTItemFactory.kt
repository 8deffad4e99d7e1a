package ixvelio.app.remove.network.model

/** Builds the LUT list entries that are not filters. */
object LUTItemFactory {
    /** The divider placed after the filters of [category]. */
    fun createDividerItem(category: String): LUTItem =
        LUTItem(id = "divider_$category", category = category, lutUrl = "", name = "", premium = false, thumbnailUrl = "")

    /** Whether [item] is a divider made by createDividerItem. */
    fun isDividerItem(item: LUTItem): Boolean = item.id.startsWith("divider_")
}
