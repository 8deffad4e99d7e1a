/*
 * Inflates R.layout.ai_hair once and keeps its toolbar, zoomable image, style list, buttons and
 * bars as typed fields, so the hair screen never looks views up again. inflate must run first; the
 * caller attaches root.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar

/** Views of R.layout.ai_hair that AiHairActivity binds. */
class AiHairBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val toolbar: EditorTopAppBar,
    @JvmField val overlayView: View,
    @JvmField val image: ZoomImageView,
    @JvmField val compareButton: ImageView,
    @JvmField val contentView: View,
    @JvmField val topContainer: View,
    @JvmField val unlockView: View,
    @JvmField val styleList: EpoxyRecyclerView,
    @JvmField val selectButton: View,
    @JvmField val generateButton: View,
    @JvmField val bottomContainer: View,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): AiHairBinding {
            // No parent is given, so the root stays unattached and its layout_ attributes are not
            // applied. A top element other than a ConstraintLayout throws ClassCastException at
            // this cast.
            val root = inflater.inflate(R.layout.ai_hair, null, false) as ConstraintLayout
            // Each id is required: a missing one throws IllegalArgumentException, and a view of
            // the wrong class throws ClassCastException. Values bind to fields by position, so
            // this order has to match the constructor's.
            return AiHairBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.overlay_view),
                root.requireViewById(R.id.image), root.requireViewById(R.id.compare_button),
                root.requireViewById(R.id.content_view), root.requireViewById(R.id.top_container),
                root.requireViewById(R.id.unlock_view), root.requireViewById(R.id.style_list),
                root.requireViewById(R.id.select_button), root.requireViewById(R.id.generate_button),
                root.requireViewById(R.id.bottom_container), root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
