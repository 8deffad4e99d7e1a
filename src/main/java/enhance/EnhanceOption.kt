package enhance

/** What the before/after player shows: the enhanced video, both to compare, or the original. */
enum class EnhanceOption { DEFAULT, COMPARE, PREVIEW }
