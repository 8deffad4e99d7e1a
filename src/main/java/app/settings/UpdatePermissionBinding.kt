package app.settings

import android.widget.LinearLayout
import android.widget.TextView

/** Views of R.layout.bottom_sheet_update_permission that UpdatePermissionSheet binds. */
class UpdatePermissionBinding(
    @JvmField val root: LinearLayout,
    @JvmField val selectMorePhoto: TextView,
    @JvmField val updatePermission: TextView
)
