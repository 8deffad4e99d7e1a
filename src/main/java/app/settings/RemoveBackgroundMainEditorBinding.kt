/*
 * Binds the cut-out editor's six views as a ViewBinding: inflate inflates the layout and delegates
 * to bind, which can also wrap a tree inflated elsewhere.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** Views of R.layout.remove_background_main_editor that the cut-out editor binds. */
class RemoveBackgroundMainEditorBinding(
    private val rootView: View,
    @JvmField val editorView: RemoveBackgroundEditorView,
    @JvmField val bottomBar: EditorBottomBar,
    @JvmField val compareButton: ImageView,
    @JvmField val blockView: TextView,
    @JvmField val cropButton: View,
    @JvmField val editBackgroundButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attach is true and parent is non-null, the inflater returns the parent, so bind and
         * getRoot then refer to the parent rather than the layout's own root; a non-null parent
         * also supplies layout params even when attach is false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): RemoveBackgroundMainEditorBinding =
            bind(inflater.inflate(R.layout.remove_background_main_editor, parent, attach))

        /**
         * Each !! throws NullPointerException when an id is missing.
         */
        @JvmStatic
        fun bind(root: View): RemoveBackgroundMainEditorBinding = RemoveBackgroundMainEditorBinding(
            root,
            root.findViewById<RemoveBackgroundEditorView>(R.id.editorView)!!,
            root.findViewById<EditorBottomBar>(R.id.bottomBar)!!,
            root.findViewById<ImageView>(R.id.compareButton)!!,
            root.findViewById<TextView>(R.id.blockView)!!,
            root.findViewById<View>(R.id.cropButton)!!,
            root.findViewById<View>(R.id.editBackgroundButton)!!,
        )
    }
}
