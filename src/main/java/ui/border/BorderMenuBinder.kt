package ui.border

/** Asked before a collage edit whether a save or load is running. */
interface BorderMenuBinder {
    fun isProcessing(): Boolean
}
