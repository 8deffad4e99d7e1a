package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The passport preview's adjust tools: their names and icons (NorviTraEditorViewModel.selectAdjustControl applies them). */
enum class AdjustCallbacks(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    ROTATE(R.string.collage_frame_rotate, R.drawable.ic_collage_rotate),
    FLIP_VERTICAL(R.string.collage_frame_flip_vertical, R.drawable.ic_collage_flip_vertical),
    FLIP_HORIZONTAL(R.string.collage_frame_flip_horizontal, R.drawable.ic_collage_flip_horizontal),
    AUTO_LIGHT(R.string.editor_enhance_subtitle_auto_light, R.drawable.ic_auto_light_20dp),
}

/** An adjust tool of [filter] whose slider runs [from]..[to] and starts at [default]. */
fun AdjustControl(name: String, filter: GPUImageFilter, descriptor: AdjustCallbacks, from: Float, to: Float = 100f, default: Float = 0f) =
    AdjustControl(name, filter, descriptor, from, to, default, 0)
