package databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.customview.SearchView

/** View binding of editor_sub_menu_stock_fragment (the stock page of the insert-layer sheet). */
class BlurBgViewBinding(
    private val rootView: LinearLayout,
    val collectionList: EpoxyRecyclerView,
    val photoList: EpoxyRecyclerView,
    val searchView: SearchView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
