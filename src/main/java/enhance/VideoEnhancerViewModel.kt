package enhance

import items.ImageItem

/** A slider item that names a result page by its zoom factor ([index]). */
class VideoEnhancerViewModel(val index: Int) : ImageItem
