/*
 * Exposes the views of the background editing screen for a tree that is already inflated: bind
 * only looks up eleven children under the given root, and getRoot hands that same root back
 * through the ViewBinding interface.
 */
package app.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView

/** Views of R.layout.fragment_edit_background that EditBackgroundFragment binds. */
class EditBackgroundBinding(
    private val rootView: View,
    @JvmField val back: View,
    @JvmField val save: View,
    @JvmField val undo: View,
    @JvmField val redo: View,
    @JvmField val vSnapPad: EditBackgroundView,
    @JvmField val preview: ImageView,
    @JvmField val typeTabs: TabLayout,
    @JvmField val rvBackground: EpoxyRecyclerView,
    @JvmField val sliderLabel: TextView,
    @JvmField val slider: Slider,
    @JvmField val blockView: TextView,
) : ViewBinding {
    /**
     * Returns the exact view given to bind, not any of its children.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById infers each target type from the constructor parameter and throws
         * IllegalArgumentException when an id is absent, so bind never yields a null field.
         */
        @JvmStatic
        fun bind(root: View): EditBackgroundBinding = EditBackgroundBinding(
            root,
            root.requireViewById(R.id.back),
            root.requireViewById(R.id.save),
            root.requireViewById(R.id.undo),
            root.requireViewById(R.id.redo),
            root.requireViewById(R.id.vSnapPad),
            root.requireViewById(R.id.preview),
            root.requireViewById(R.id.typeTabs),
            root.requireViewById(R.id.rvBackground),
            root.requireViewById(R.id.sliderLabel),
            root.requireViewById(R.id.slider),
            root.requireViewById(R.id.blockView),
        )
    }
}
