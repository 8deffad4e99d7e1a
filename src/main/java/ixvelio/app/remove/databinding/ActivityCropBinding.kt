/*
 * Inflates the crop screen's layout once and hands its views to CropActivity as typed fields. Each
 * child is looked up by id on the root, so a missing id fails right away at inflate rather than
 * later when the view is used.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.crop.CropMenuView

/** Views of R.layout.activity_crop that CropActivity binds. */
class ActivityCropBinding(
    @JvmField val root: View,
    @JvmField val contentView: View,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val cropImageView: CropImageView,
    @JvmField val cropMenu: CropMenuView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityCropBinding {
            // With a null parent and attach false, the root comes back detached, with no layout
            // params from any container.
            val root = inflater.inflate(R.layout.activity_crop, null, false)
            // contentView and root are the same view.
            return ActivityCropBinding(
                root, root, root.requireViewById(R.id.topAppBar), root.requireViewById(R.id.cropImageView),
                root.requireViewById(R.id.cropMenu)
            )
        }
    }
}
