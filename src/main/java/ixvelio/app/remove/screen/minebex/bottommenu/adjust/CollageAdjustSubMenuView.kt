package ixvelio.app.remove.screen.minebex.bottommenu.adjust

import app.developer.MenuClickListener
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import app.fenraro.ViewPositionAnimator
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import viewanimation.AnchorSide

/** The selected photo's adjust panel: the adjust menu over a bar, sliding in from the bottom. */
class CollageAdjustSubMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val adjustMenuView by lazy { AdjustMenuView(context) }

    val bottomBarView by lazy { EditorBottomBar(context, null) }

    init {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        addView(adjustMenuView)
        addView(bottomBarView)
        // Taps on the panel's background stay in the panel.
        setOnClickListener(MenuClickListener(3))
    }

    val animator = ViewPositionAnimator(this, AnchorSide.BOTTOM)

    companion object {
        /** Read by MenuClickListener kind 3, the panel's click listener. */
        @JvmField
        var CLASS_INIT = 0
    }
}
