package state

/** Base of the singleton states that a flow passes (Empty, Removed, UnInitializer). */
abstract class SealedState
