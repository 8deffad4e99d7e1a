package lutmenu

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout

/** Views of R.layout.editor_preview_filter_menu_view that LutFilterMenuView binds. */
class EditorPreviewFilterMenuViewBinding(
    @JvmField val root: View,
    @JvmField val categoryTab: TabLayout,
    @JvmField val noneButton: LinearLayout,
    @JvmField val noneButtonDivider: View,
    @JvmField val rvFilter: EpoxyRecyclerView,
)
