package app.settings

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.passport_maker_editor_adjustment_item_view that the passport preview's adjust tile binds. */
class AdjustItemHolder(
    @JvmField val iconView: AppCompatImageView,
    @JvmField val root: ConstraintLayout
)
