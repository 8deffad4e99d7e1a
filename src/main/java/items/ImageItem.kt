package items

/** An item that the enhance screen's before/after slider reports to its listener. */
interface ImageItem
