package preview

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** View binding of filter_preview_view (a merge layout inflated into the layer view). */
class FilterPreviewBinding(
    private val rootView: FrameLayout,
    val mainView: ImageView,
    val tapToReplace: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
