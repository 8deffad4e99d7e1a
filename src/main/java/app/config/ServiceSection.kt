package app.config

/** Where a tool is listed on home: the large first row, the grid, or neither. */
enum class ServiceSection {
    NONE,
    TIER1,
    TIER2,
}
