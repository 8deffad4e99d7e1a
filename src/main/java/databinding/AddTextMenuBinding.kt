package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView

/** Views of R.layout.assistant_menu_view that AssistantMenuView binds (the name is reused). */
class AddTextMenuBinding(
    @JvmField val root: FrameLayout,
    @JvmField val emptyLayout: LinearLayout,
    @JvmField val loadingIcon: ImageView,
    @JvmField val loadingLayout: LinearLayout,
    @JvmField val loadingText: TextView,
    @JvmField val loadingTitle: TextView,
    @JvmField val recyclerView: EpoxyRecyclerView,
)
