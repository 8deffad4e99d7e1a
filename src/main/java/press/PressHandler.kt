package press

/** The press block's state holder: [target] is the item's InitOwner that ObserveCoroutine writes. */
class PressHandler(val target: Any, val kind: Int)
