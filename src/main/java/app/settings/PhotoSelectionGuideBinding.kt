package app.settings

import android.widget.LinearLayout
import android.widget.TextView

/** Views of R.layout.bottom_sheet_photo_selection_guide that PhotoSelectionGuideSheet binds. */
class PhotoSelectionGuideBinding(
    @JvmField val root: LinearLayout,
    @JvmField val tvNext: TextView
)
