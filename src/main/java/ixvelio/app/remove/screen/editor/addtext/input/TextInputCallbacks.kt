package ixvelio.app.remove.screen.editor.addtext.input

/** The text input's colour lists' host: a swatch picked, the colour picker asked for or closed. */
interface TextInputCallbacks {
    fun showColorPicker()

    fun onColorSelected(color: String)

    fun onDismissed()
}
