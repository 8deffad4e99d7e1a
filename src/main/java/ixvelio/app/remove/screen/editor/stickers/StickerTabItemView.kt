/*
 * Inflates the sticker tab layout directly into this view and resolves its image and indicator
 * children into a TabItemBinding. Beyond that, it only holds the item, the selection flag and a
 * click listener, all assigned from outside.
 */
package ixvelio.app.remove.screen.editor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import tabbinding.TabItemBinding

class StickerTabItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: TabItemBinding

    /**
     * Must be set before it is read, because an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: StickerItem

    var itemSelected = false
        set(value) {
            field = value
        }

    var clickListener: View.OnClickListener? = null

    init {
        // Passing this as the parent attaches the inflated children straight to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this)
        val imageView = ViewBindings.findChildViewById<View>(this, R.id.image_view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image_view))
        val indicator = ViewBindings.findChildViewById<View>(this, R.id.indicator)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.indicator))
        binding = TabItemBinding(this, imageView, indicator, 25)
    }
}
