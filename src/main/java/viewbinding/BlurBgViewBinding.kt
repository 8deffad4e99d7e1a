/*
 * Holds the blur layout's three image views and its root. getRoot hands back that root to meet the
 * ViewBinding contract.
 */
package viewbinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.customview.SnapGPUImageView

/** Views of R.layout.blur_bg_view that BlurBgView binds. */
class BlurBgViewBinding(
    private val rootView: View,
    @JvmField val blurBgImageView: SnapGPUImageView,
    @JvmField val objectImageView: ImageView,
    @JvmField val originalImageView: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
