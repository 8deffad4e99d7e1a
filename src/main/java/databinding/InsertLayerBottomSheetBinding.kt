/*
 * Holds the insert-layer bottom sheet's views as fields. The sheet's outer frame stays private and
 * is reached only through getRoot, so the binding can be passed wherever a ViewBinding is
 * expected.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView

/** View binding of insert_new_layer_bottom_sheet_fragment. */
class InsertLayerBottomSheetBinding(
    private val rootView: FrameLayout,
    val layout: FrameLayout,
    val btnDone: TextView,
    val btnExpand: ImageView,
    val ivBack: ImageView,
    val ivClose: ImageView,
    val llBottomTab: LinearLayout,
    val rcvTab: EpoxyRecyclerView,
    val title: TextView,
    val titleFullScreen: TextView,
    val viewIndicator: View,
    val viewpager: ViewPager2,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the frame without a
     * cast.
     */
    override fun getRoot(): FrameLayout = rootView
}
