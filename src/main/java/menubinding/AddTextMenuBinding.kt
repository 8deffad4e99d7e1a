package menubinding

import android.widget.LinearLayout

/** Views of R.layout.add_text_menu_view that AddTextMenuView binds: its six actions. */
class AddTextMenuBinding(
    @JvmField val root: LinearLayout,
    @JvmField val add: LinearLayout,
    @JvmField val delete: LinearLayout,
    @JvmField val edit: LinearLayout,
    @JvmField val flip: LinearLayout,
    @JvmField val font: LinearLayout,
    @JvmField val style: LinearLayout,
)
