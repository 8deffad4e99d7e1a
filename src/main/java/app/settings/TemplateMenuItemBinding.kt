package app.settings

import android.widget.FrameLayout
import android.widget.ImageView

/** Views of R.layout.template_menu_item_view that TemplateMenuItemView binds. */
class TemplateMenuItemBinding(
    @JvmField val root: FrameLayout,
    @JvmField val proIcon: ImageView,
    @JvmField val selectedOverlay: FrameLayout,
    @JvmField val thumbnail: ImageView,
)
