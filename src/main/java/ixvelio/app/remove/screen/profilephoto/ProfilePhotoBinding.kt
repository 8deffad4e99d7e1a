/*
 * Holds the profile_photo layout's views that the screen works with, found once when inflate
 * builds it, so callers reach the preview card, both lists and the bottom bar as fields instead of
 * looking them up again.
 */
package ixvelio.app.remove.screen.profilephoto

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.card.MaterialCardView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/** Views of R.layout.profile_photo that ProfilePhotoActivity binds. */
class ProfilePhotoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imageContainer: View,
    @JvmField val cardPreview: MaterialCardView,
    @JvmField val previewImage: ImageView,
    @JvmField val bottomAnchor: View,
    @JvmField val ratioList: EpoxyRecyclerView,
    @JvmField val colorList: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        /**
         * Inflates with no parent and without attaching, so the root gets no layout params from a
         * parent; the caller puts it on screen with setContentView.
         */
        fun inflate(inflater: LayoutInflater): ProfilePhotoBinding {
            val root = inflater.inflate(R.layout.profile_photo, null, false) as ConstraintLayout
            // Each child is looked up with requireViewById, which throws if the layout has no view
            // with that id, so a missing view fails here instead of later.
            return ProfilePhotoBinding(
                root, root.requireViewById(R.id.image_container), root.requireViewById(R.id.card_preview),
                root.requireViewById(R.id.preview_image), root.requireViewById(R.id.bottom_anchor),
                root.requireViewById(R.id.ratio_list), root.requireViewById(R.id.color_list),
                root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
