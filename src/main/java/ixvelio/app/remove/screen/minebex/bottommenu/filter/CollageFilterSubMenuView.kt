package ixvelio.app.remove.screen.minebex.bottommenu.filter

import app.developer.MenuClickListener
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import viewanimation.AnchorSide
import app.fenraro.ViewPositionAnimator
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

class CollageFilterSubMenuView : LinearLayout {

    /**
     * Created on first access, which is the addView call in the constructor.
     */
    val filterMenuView by lazy { LutFilterMenuView(context, null) }

    val bottomBarView by lazy { EditorBottomBar(context, null) }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        addView(filterMenuView)
        addView(bottomBarView)
        // A listener that does nothing still makes this view clickable, so taps on its background
        // are consumed instead of reaching views below it.
        setOnClickListener(MenuClickListener(4))
    }

    val animator = ViewPositionAnimator(this, AnchorSide.BOTTOM)

    companion object {
        /** Read by MenuClickListener kind 4 (its default), the panel's click listener. */
        @JvmField
        var DEFAULT_VALUE = 0
    }
}
