/*
 * Holds the preview editor screen's views: inflate creates the tree with no parent, resolves
 * twelve children by id and passes them to the constructor, which also exposes the result view a
 * second time as previewImage. Both names point to one object, so changes made through either show
 * on the same view.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.screen.editor.preview.GuidelineView
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraResultView

/** Views of R.layout.norvitra_preview that NorviTraEditorPreviewActivity binds; the face picture is the result view. */
class NorviTraPreviewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: View,
    @JvmField val photoContainer: FrameLayout,
    @JvmField val resultView: NorviTraResultView,
    @JvmField val guidelineView: GuidelineView,
    @JvmField val touchOverlay: View,
    @JvmField val tooltipView: View,
    @JvmField val loadingView: View,
    @JvmField val flipButton: View,
    @JvmField val toggleSwitch: SwitchCompat,
    @JvmField val flipFaceChip: Chip,
    @JvmField val slider: Slider,
    @JvmField val recyclerView: EpoxyRecyclerView
) {
    /** The face picture (CheckChangeDispatcher mirrors it). */
    @JvmField val previewImage: NorviTraResultView = resultView

    companion object {
        fun inflate(inflater: LayoutInflater): NorviTraPreviewBinding {
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
            // with no parent its root layout_ attributes are not applied.
            val root = inflater.inflate(R.layout.norvitra_preview, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException for any absent id, and the inferred
            // generic type must match the layout's view class.
            return NorviTraPreviewBinding(
                root, root.requireViewById(R.id.back_button), root.requireViewById(R.id.photo_container),
                root.requireViewById(R.id.result_view), root.requireViewById(R.id.guideline_view),
                root.requireViewById(R.id.touch_overlay), root.requireViewById(R.id.tooltip_view),
                root.requireViewById(R.id.loading_view), root.requireViewById(R.id.flip_button),
                root.requireViewById(R.id.toggle_switch), root.requireViewById(R.id.flip_face_chip),
                root.requireViewById(R.id.slider), root.requireViewById(R.id.recycler_view)
            )
        }
    }
}
