/*
 * Binds editor_menu_main by inflating it into the given parent. It then finds seven views from
 * that parent with non-null assertions. getRoot returns the parent itself, because the inflated
 * views become the parent's children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of editor_menu_main (a merge layout inflated into the main menu). */
class EditorMenuMainBinding(
    private val rootView: ViewGroup,
    val btnInsert: View,
    val btnResize: View,
    val btnAddText: View,
    val btnLayer: View,
    val layoutReplaceBackground: View,
    val done: View,
    val counter: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditorMenuMainBinding {
            // With a parent given, this overload attaches the inflated views and returns the
            // parent, so the result is discarded.
            inflater.inflate(ixvelio.app.remove.R.layout.editor_menu_main, parent)
            // The lookups search the whole parent. Any missing id throws NullPointerException
            // through !! during inflate. R is written fully qualified because it is not imported
            // in this file.
            return EditorMenuMainBinding(
                parent,
                parent.findViewById(ixvelio.app.remove.R.id.btn_insert)!!,
                parent.findViewById(ixvelio.app.remove.R.id.btn_resize)!!,
                parent.findViewById(ixvelio.app.remove.R.id.btn_add_text)!!,
                parent.findViewById(ixvelio.app.remove.R.id.btn_layer)!!,
                parent.findViewById(ixvelio.app.remove.R.id.layout_replace_background)!!,
                parent.findViewById(ixvelio.app.remove.R.id.done)!!,
                parent.findViewById(ixvelio.app.remove.R.id.counter)!!,
            )
        }
    }
}
