/*
 * Binds the main editor screen. inflate builds the layout with no parent, then finds ten child
 * views by id through a local helper. That helper fails with the missing resource's name. All
 * fields are @JvmField and inflate is @JvmStatic, so Java code reads them as plain fields and
 * calls inflate on the class itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorTabLayout
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView
import ixvelio.app.remove.screen.editor.customview.EditorMenuView
import ixvelio.app.remove.screen.editor.customview.FilterIntensityView
import ixvelio.app.remove.screen.editor.customview.ProPresetBannerView

/** Views of R.layout.activity_main_editor that MainEditorActivity binds. */
class ActivityMainEditorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val actionButton: ImageButton,
    @JvmField val canvasContainer: FrameLayout,
    @JvmField val canvasView: EditorCanvasView,
    @JvmField val filterIntensityLabel: TextView,
    @JvmField val filterIntensityView: FilterIntensityView,
    @JvmField val menuView: EditorMenuView,
    @JvmField val proPresetBanner: ProPresetBannerView,
    @JvmField val tabLayout: EditorTabLayout,
    @JvmField val tooltipAnchor: View,
    @JvmField val topAppBar: EditorTopAppBar,
) : ViewBinding {
    /**
     * The narrowed return type gives callers the ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainEditorBinding {
            // The cast throws ClassCastException if the layout's root is a different view class.
            val root = inflater.inflate(R.layout.activity_main_editor, null, false) as ConstraintLayout
            // This local generic function closes over root. ViewBindings.findChildViewById returns
            // null when nothing under root matches. The helper turns that null into a
            // NullPointerException whose message names the resource, for example
            // ixvelio.app.remove:id/canvas_view, rather than a bare integer id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are positional and must follow the constructor order. Each find call
            // infers its type from the parameter it fills.
            return ActivityMainEditorBinding(
                root,
                find(R.id.action_button),
                find(R.id.canvas_container),
                find(R.id.canvas_view),
                find(R.id.filter_intensity_label),
                find(R.id.filter_intensity_view),
                find(R.id.menu_view),
                find(R.id.pro_preset_banner),
                find(R.id.tab_layout),
                find(R.id.tooltip_anchor),
                find(R.id.top_app_bar),
            )
        }
    }
}
