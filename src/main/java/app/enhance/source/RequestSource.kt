package app.enhance.source

/** Where a save of the enhance screen was asked from: API, the editor bar's done/apply. */
enum class RequestSource { API }
