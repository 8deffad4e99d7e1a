package app.auth

/** Which SheetCallback step was reached: PRIMARY the call started, SECONDARY its reply arrives. */
enum class SheetAction { PRIMARY, SECONDARY }
