package databinding

import android.view.View
import android.widget.TextView

/** Views of R.layout.segment_entity_item_view that SegmentEntityItemView binds. */
class SegmentEntityItemBinding(
    @JvmField val root: View,
    @JvmField val text: TextView,
)
