/*
 * Builds the banner's views in code: a row with a stretching title and a fixed unlock button on a
 * gradient, whose text and click handling the owner sets through the two setters.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ixvelio.app.remove.R

/**
 * The banner over the editor's menus while a free user has a Pro filter or template applied: its
 * title and an unlock button.
 */
class ProPresetBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val unlockButton = MaterialButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // This turns 12dp into pixels, for example 24 px at density 2, and the vertical padding is
        // half of it, 12 px there.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#13A2D1"), Color.parseColor("#AF0FC9")),
        )
        titleView.setTextColor(Color.WHITE)
        // Width 0 with weight 1 gives the title all the width the button leaves.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        unlockButton.setText(R.string.pro_preset_banner_unlock)
        addView(unlockButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Only the button takes the click, and taps elsewhere on the banner are not handled here.
     */
    fun setUnlockButtonClickListener(listener: View.OnClickListener) {
        unlockButton.setOnClickListener(listener)
    }
}
