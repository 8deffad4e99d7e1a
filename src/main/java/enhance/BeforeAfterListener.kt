package enhance

/** Listener of the before/after video slider. */
interface BeforeAfterListener
