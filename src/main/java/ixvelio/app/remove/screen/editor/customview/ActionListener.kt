package ixvelio.app.remove.screen.editor.customview

/** A view's one action (a retry, a refresh) handed to its owner. */
fun interface ActionListener {
    fun onAction()
}
