package app.remove.controller

/** Quality the remove-object result is saved at. */
enum class ExportQuality {
    BEST
}
