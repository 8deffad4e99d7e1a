/*
 * View for one segment chip. It inflates its text layout into itself and exposes fields that
 * SegmentEntityItemModel fills in bind and reads back in handlePostBind.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.SegmentEntityItemBinding
import segmentation.SegmentEntity
import ixvelio.app.remove.R

class SegmentEntityItemView(context: Context) : FrameLayout(context, null) {

    var clickListener: View.OnClickListener? = null
    var itemSelected: Boolean = false
    /**
     * Reading this before a model binds throws UninitializedPropertyAccessException.
     */
    lateinit var segmentEntity: SegmentEntity
    val binding: SegmentEntityItemBinding

    init {
        // Inflated with this view as the attached root, so the label is looked up under this view
        // and a missing one throws, naming its ID.
        LayoutInflater.from(context).inflate(R.layout.segment_entity_item_view, this)
        val textView = ViewBindings.findChildViewById<View>(this, R.id.text) as TextView?
            ?: run {
                val resName = resources.getResourceName(R.id.text)
                throw NullPointerException("Missing required view with ID: $resName")
            }
        
        binding = SegmentEntityItemBinding(this, textView)
    }
}
