/*
 * Builds the banner in code as a vertical, padded layout with a rounded horizontal gradient and a
 * white title over a white body text.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * The settings screen's banner that invites a free user to the premium plan; the screen sets its
 * click.
 */
class UnlockProBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        // The 16 dp is converted to pixels once (32 px at density 2) and reused for the padding
        // and the corner radius.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#0DFFFF"), Color.parseColor("#A400BF")),
        ).apply { cornerRadius = padding.toFloat() }
        // The text children do not take clicks, so a press anywhere on the banner reaches the
        // listener the screen sets.
        isClickable = true
        addView(TextView(context).apply {
            setText(R.string.setting_unlock_pro)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })
        addView(TextView(context).apply {
            setText(R.string.setting_unlock_pro_body)
            setTextColor(Color.WHITE)
        })
    }
}
