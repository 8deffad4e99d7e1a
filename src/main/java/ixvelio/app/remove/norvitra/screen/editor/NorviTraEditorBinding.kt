/*
 * Inflates R.layout.norvitra_editor and looks up the views that NorviTraEditorActivity uses, so
 * the activity reads fields instead of searching by id.
 */
package ixvelio.app.remove.norvitra.screen.editor

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** Views of R.layout.norvitra_editor that NorviTraEditorActivity binds. */
class NorviTraEditorBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: View,
    @JvmField val previewButton: View,
    @JvmField val photoContainer: FrameLayout,
    @JvmField val photo: ImageView,
    @JvmField val clothList: EpoxyRecyclerView,
    @JvmField val backgroundList: EpoxyRecyclerView,
    @JvmField val saveButton: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater): NorviTraEditorBinding {
            // The view is inflated with no parent; the activity attaches it with setContentView.
            // The cast needs a ConstraintLayout as the layout's root.
            val root = inflater.inflate(R.layout.norvitra_editor, null, false) as ConstraintLayout
            // requireViewById throws if an id is missing, so a broken layout fails here at inflate
            // and not later.
            return NorviTraEditorBinding(
                root, root.requireViewById(R.id.back_button), root.requireViewById(R.id.preview_button),
                root.requireViewById(R.id.photo_container), root.requireViewById(R.id.photo),
                root.requireViewById(R.id.cloth_list), root.requireViewById(R.id.background_list),
                root.requireViewById(R.id.save_button)
            )
        }
    }
}
