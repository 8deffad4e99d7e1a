package ad.bridge

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * View binding of the layouts that share this class, picked by [variant]: 20 is
 * fragment_template_list (the template list with its category bar).
 */
class BrushPadBinding(
    private val rootView: ConstraintLayout,
    val ibBack: ImageButton,
    val loading: CircularProgressIndicator,
    val rcvCategory: EpoxyRecyclerView,
    val rcvList: EpoxyRecyclerView,
    val toolbar: Toolbar,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
