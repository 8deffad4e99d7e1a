/*
 * Sets the fragment's bottom-bar count, which may be null; binding must already exist or !!
 * throws.
 */
package app.editor

import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.updateBottomBarCount(count: Int?) {
    (binding!!.bottomBar as EditorBottomBar).setCount(count)
}
