package app.binding

import ixvelio.app.remove.network.model.LUTItem

/** One tab of the filter menu: its title and its LUT filters. */
data class LUTTabPackInfo(
    val name: String,
    val items: List<LUTItem>,
)
