package menus

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.editor.customview.TemplateMenuLoadingView

/**
 * Views of R.layout.editor_preview_template_menu_view that TemplateMenuView binds (the name is
 * reused); each is set once after inflation.
 */
class AddTextMenuBinding {
    lateinit var categoryTab: TabLayout
    lateinit var loading: TemplateMenuLoadingView
    lateinit var moreButton: LinearLayout
    lateinit var moreButtonDivider: View
    lateinit var revertButton: AppCompatTextView
    lateinit var revertButtonDivider: View
    lateinit var templateList: EpoxyRecyclerView
}
