/*
 * Holds one adjustment menu entry's display state as plain properties and inflates its item layout
 * into this frame once, at construction.
 */
package ixvelio.app.remove.screen.editor.adjustment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.settings.AdjustItemBinding

class AdjustItemView(context: Context) : FrameLayout(context, null) {

    val binding: AdjustItemBinding

    /**
     * lateinit, so reading it before the first assignment throws.
     */
    lateinit var title: String

    var value: Float = 0f
        set(value) {
            field = value
        }

    @DrawableRes
    var icon: Int = -1

    var itemSelected: Boolean = false
        set(value) {
            field = value
        }

    var greenDotVisible: Boolean = false

    var clickListener: View.OnClickListener? = null

    init {
        // Passing this as the parent attaches the inflated layout directly to this frame.
        binding = AdjustItemBinding.inflate(LayoutInflater.from(context), this)
    }
}
