package app.brush

/** The manual refine tools of ManualToolsView: brush and lasso, each adding or erasing, and restore. */
enum class ManualTool {
    BRUSH_PLUS,
    BRUSH_MINUS,
    LASSO_PLUS,
    LASSO_MINUS,
    RESTORE
}
