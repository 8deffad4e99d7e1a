/*
 * Inflates the layers menu's merge layout straight into a given parent and finds its list and done
 * button there.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView

/** View binding of editor_menu_layer (a merge layout inflated into the layers menu). */
class EditorMenuLayerBinding(
    private val rootView: ViewGroup,
    val rcvLayer: EpoxyRecyclerView,
    val btnDone: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditorMenuLayerBinding {
            // Inflating with a parent attaches the merge layout's children to that parent. That is
            // why the lookups below search the parent and the parent serves as root.
            inflater.inflate(ixvelio.app.remove.R.layout.editor_menu_layer, parent)
            // Each !! throws at once if the layout lacks that id.
            return EditorMenuLayerBinding(
                parent,
                parent.findViewById(ixvelio.app.remove.R.id.rcv_layer)!!,
                parent.findViewById(ixvelio.app.remove.R.id.btn_done)!!,
            )
        }
    }
}
