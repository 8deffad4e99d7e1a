package listeners

import items.ImageItem

/** Listener of the before/after image slider. */
interface ImageItemListener {
    fun onItemSelected(imageItem: ImageItem)
}
