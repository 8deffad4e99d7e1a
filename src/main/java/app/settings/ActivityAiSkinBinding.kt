/*
 * Inflates R.layout.activity_ai_skin and looks up its child views by id a single time, so the
 * activity reaches them through typed fields instead of repeated searches. The caller still has to
 * attach root.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.SnapGPUImageView

/** Views of R.layout.activity_ai_skin that AiSkinActivity binds. */
class ActivityAiSkinBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val BgRemoverTitleTool: View,
    @JvmField val originalPhotoTv: View,
    @JvmField val editorImage: SnapGPUImageView,
    @JvmField val previewImage: ImageView,
    @JvmField val showBeforeImg: ImageView,
    @JvmField val editorBottomRl: View,
    @JvmField val smoothingSlider: Slider,
    @JvmField val textureSlider: Slider,
    @JvmField val bottomPanel: View,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityAiSkinBinding {
            // With no parent, nothing is attached and the root's own layout_ attributes are not
            // applied. The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_ai_skin, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException for a missing id. Each result is
            // cast to the type of its constructor parameter, so a view of another class fails
            // here. Arguments are positional and must follow the constructor's order.
            return ActivityAiSkinBinding(
                root, root.requireViewById(R.id.BgRemoverTitleTool), root.requireViewById(R.id.original_photo_tv),
                root.requireViewById(R.id.editor_image), root.requireViewById(R.id.preview_image),
                root.requireViewById(R.id.show_before_img), root.requireViewById(R.id.editor_bottom_rl),
                root.requireViewById(R.id.smoothing_slider), root.requireViewById(R.id.texture_slider),
                root.requireViewById(R.id.bottom_panel), root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
