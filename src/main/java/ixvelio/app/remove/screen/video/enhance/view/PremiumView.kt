package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The editor's PRO badge: shown to free users only. */
class PremiumView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setPro(isPro: Boolean) {
        visibility = if (isPro) GONE else VISIBLE
    }
}
