/*
 * Wraps the restyle screen: inflate builds the tree with no parent and resolves eleven children by
 * id with explicit type arguments. The image view is then published under two more names,
 * resultImage and zoomLayout, which refer to the same ZoomImageView.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/** Views of R.layout.restyle that RestyleActivity binds. */
class RestyleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val topBar: View,
    @JvmField val saveButton: TextView,
    @JvmField val imageView: ZoomImageView,
    @JvmField val compareButton: ImageView,
    @JvmField val bottomContainer: LinearLayout,
    @JvmField val bottomAnchor: LinearLayout,
    @JvmField val styleList: RecyclerView,
    @JvmField val bottomBar: EditorBottomBar,
    @JvmField val bottomSpace: View,
    @JvmField val loadingContainer: View,
    @JvmField val backButton: ImageView
) {
    /** The image view under the names RestyleStateCollector kind 0 gives it: the shown picture and its zoom. */
    @JvmField val resultImage: ZoomImageView = imageView
    /**
     * Set from imageView during construction, after the constructor's properties are assigned, so
     * it is never null.
     */
    @JvmField val zoomLayout: ZoomImageView = imageView

    companion object {
        fun inflate(inflater: LayoutInflater): RestyleBinding {
            // No parent, so the root's own layout_ attributes are dropped; the cast requires a
            // ConstraintLayout root.
            val root = inflater.inflate(R.layout.restyle, null, false) as ConstraintLayout
            // Explicit type arguments pin each lookup; a class mismatch with the layout throws
            // ClassCastException and a missing id throws IllegalArgumentException.
            return RestyleBinding(
                root, root.requireViewById<View>(R.id.top_bar), root.requireViewById<TextView>(R.id.save_button),
                root.requireViewById<ZoomImageView>(R.id.image_view), root.requireViewById<ImageView>(R.id.compare_button),
                root.requireViewById<LinearLayout>(R.id.bottom_container), root.requireViewById<LinearLayout>(R.id.bottom_anchor),
                root.requireViewById<RecyclerView>(R.id.style_list), root.requireViewById<EditorBottomBar>(R.id.bottom_bar),
                root.requireViewById<View>(R.id.bottom_space), root.requireViewById<View>(R.id.loading_container),
                root.requireViewById<ImageView>(R.id.back_button)
            )
        }
    }
}
