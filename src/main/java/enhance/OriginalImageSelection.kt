package enhance

import app.model.SelectionItem

/** The whole picture selected in the enhance screen's faces list. */
object OriginalImageSelection : SelectionItem() {
    override fun toString(): String = "OriginalImage"
}
