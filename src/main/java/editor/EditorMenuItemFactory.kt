/*
 * Wraps a new editor menu item and its submenu action into an EditorMenuItemState, keeping the old
 * item only when it matches the new item's subtype.
 */
package editor

import editormenu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

object EditorMenuItemFactory {
    /**
     * A mismatched or null oldItem becomes null, and background items always get index -1. Any
     * subtype other than image, text or background throws IllegalStateException.
     */
    fun createState(
        newItem: EditorMenuItem,
        action: SubmenuActions,
        oldItem: EditorMenuItem? = null,
        index: Int? = 0,
    ): EditorMenuItemState =
        when (newItem) {
            is EditorMenuImageItem -> EditorMenuItemState(newItem, action, index, oldItem as? EditorMenuImageItem)

            is EditorMenuTextItem -> EditorMenuItemState(newItem, action, index, oldItem as? EditorMenuTextItem)

            is EditorMenuBackgroundItem -> EditorMenuItemState(newItem, action, -1, oldItem as? EditorMenuBackgroundItem)

            else -> throw IllegalStateException("Illegal class " + newItem.javaClass.toString())
        }
}
