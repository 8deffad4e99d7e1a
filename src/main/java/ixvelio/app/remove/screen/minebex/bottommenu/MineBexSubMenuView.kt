/*
 * Builds a horizontally scrolling row of seven icon-over-label buttons for the selected photo.
 * Each button gets a MineBexClickListener holding this view and the button's position in the list,
 * and that position serves as the action type. callback is a public slot for the handler of those
 * actions.
 */
package ixvelio.app.remove.screen.minebex.bottommenu

import app.developer.MenuClickListener
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.collage.menu.MineBexClickListener
import collage.CollageMenuHandler
import ixvelio.app.remove.R

/**
 * The selected photo's actions (done, replace, adjust, filter, rotate, flip horizontally and
 * vertically), each a MineBexClickListener of its type; shown while a photo is selected.
 */
class MineBexSubMenuView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    var callback: CollageMenuHandler? = null

    init {
        setBackgroundColor(Color.WHITE)
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // The list position becomes the type: 0 done, 1 replace, 2 adjust, 3 filter, 4 rotate, 5
        // flip horizontally, 6 flip vertically; inserting an entry shifts the type of every entry
        // after it.
        listOf(
            R.string.collage_frame_done to R.drawable.ic_collage_done,
            R.string.collage_frame_replace to R.drawable.ic_collage_replace,
            R.string.collage_frame_adjust to R.drawable.ic_adjustment_brightness_32,
            R.string.collage_frame_filter to R.drawable.ic_collage_filter,
            R.string.collage_frame_rotate to R.drawable.ic_collage_rotate,
            R.string.collage_frame_flip_horizontal to R.drawable.ic_collage_flip_horizontal,
            R.string.collage_frame_flip_vertical to R.drawable.ic_collage_flip_vertical,
        ).forEachIndexed { type, (title, icon) ->
            row.addView(menuButton(title, icon).apply { setOnClickListener(MineBexClickListener(this@MineBexSubMenuView, type)) })
        }
        addView(row)
        // Taps on the panel's background stay in the panel.
        setOnClickListener(MenuClickListener(2))
    }

    private fun menuButton(title: Int, icon: Int): TextView {
        // Padding is given in dp and converted with the screen density, e.g. 12 dp is 36 px at
        // density 3.
        val density = resources.displayMetrics.density
        return TextView(context).apply {
            setText(title)
            textSize = 11f
            gravity = Gravity.CENTER
            setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, icon), null, null)
            setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        }
    }

    companion object {
        /** Read by MenuClickListener kind 2, the panel's click listener. */
        @JvmField
        var CLASS_INIT = 0
    }
}
