/*
 * A hand-written view binding for the edit-mask layout. inflate builds the view tree without a
 * parent, looks up the four views by id and hands them to the constructor. The binding then
 * exposes them as fields, next to the root that getRoot returns.
 */
package ixvelio.app.remove.screen.blurbg.editmask

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** Views of R.layout.edit_mask that EditMaskActivity binds. */
class EditMaskBinding(
    private val rootView: View,
    @JvmField val topBar: EditorTopAppBar,
    @JvmField val editorView: RemoveBackgroundEditorView,
    @JvmField val compareButton: ImageView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditMaskBinding {
            // A null parent with attachToRoot false means the caller has to attach the root
            // itself, for example with setContentView(binding.root).
            val root = inflater.inflate(R.layout.edit_mask, null, false)
            // requireViewById throws if an id is missing from the layout, so a layout change shows
            // up here at inflate time instead of as a null later.
            return EditMaskBinding(
                root, root.requireViewById(R.id.top_bar), root.requireViewById(R.id.editorView),
                root.requireViewById(R.id.compareButton), root.requireViewById(R.id.bottomBar)
            )
        }
    }
}
