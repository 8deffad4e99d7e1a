/*
 * Wraps the restoration screen: inflate builds the layout with no parent and resolves eight
 * children by id, most typed only as View, so only the bottom bar offers its own class's methods
 * here.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/** Views of R.layout.restoration that RestorationActivity binds. */
class RestorationBinding(
    @JvmField val root: LinearLayout,
    @JvmField val topBar: View,
    @JvmField val backButton: View,
    @JvmField val clearButton: View,
    @JvmField val saveButton: View,
    @JvmField val imageView: View,
    @JvmField val bottomAnchor: View,
    @JvmField val optionView: View,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): RestorationBinding {
            val root = inflater.inflate(R.layout.restoration, null, false) as LinearLayout
            // requireViewById throws IllegalArgumentException when an id is missing, so the
            // binding never holds a null field.
            return RestorationBinding(
                root, root.requireViewById(R.id.top_bar), root.requireViewById(R.id.back_button),
                root.requireViewById(R.id.clear_button), root.requireViewById(R.id.save_button),
                root.requireViewById(R.id.image_view), root.requireViewById(R.id.bottom_anchor),
                root.requireViewById(R.id.option_view), root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
