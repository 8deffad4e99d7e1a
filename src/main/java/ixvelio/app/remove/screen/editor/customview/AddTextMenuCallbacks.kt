package ixvelio.app.remove.screen.editor.customview

/** The text menu's actions on the editor's text graphics. */
interface AddTextMenuCallbacks {
    fun onAddClicked()

    fun onEditClicked()

    fun onStyleClicked()

    fun onFontClicked()

    fun onFlipClicked()

    fun onDeleteClicked()
}
