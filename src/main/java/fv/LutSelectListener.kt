package fv

import ixvelio.app.remove.network.model.LUTItem

/** The LUT filter menu's picks: a filter, or none. */
interface LutSelectListener {
    fun onLutSelected(item: LUTItem)

    fun clearSelection()
}
