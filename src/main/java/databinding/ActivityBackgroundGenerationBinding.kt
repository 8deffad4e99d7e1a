/*
 * Holds typed references to the views of the background-generation layout, all created by one
 * inflate call. That call builds the layout with no parent and then finds each child by id. The
 * class does not implement ViewBinding, so callers read root directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** View binding of activity_background_generation. */
class ActivityBackgroundGenerationBinding(
    val root: View,
    val btnBack: ImageView,
    val btnResize: TextView,
    val progressLayout: View,
    val progressBar: ProgressBar,
    val tvProgress: TextView,
    val rcvTemplates: EpoxyRecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBackgroundGenerationBinding {
            // With a null parent the view is not attached anywhere, so the caller must attach root
            // itself.
            val root = inflater.inflate(R.layout.activity_background_generation, null, false)
            // requireViewById throws IllegalArgumentException when an id is absent, so a layout
            // missing any of these six views fails here rather than on first use.
            return ActivityBackgroundGenerationBinding(
                root, root.requireViewById(R.id.btn_back), root.requireViewById(R.id.btn_resize), root.requireViewById(R.id.progress_layout),
                root.requireViewById(R.id.progress_bar), root.requireViewById(R.id.tv_progress), root.requireViewById(R.id.rcv_templates),
            )
        }
    }
}
