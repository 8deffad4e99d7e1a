package viewanimation

import android.view.View
import app.fenraro.TranslationAxis

/** Side a panel slides in from, with the axis and the offset at which it is hidden. */
enum class AnchorSide(val axis: TranslationAxis) {
    /** Slides up from below its own height. */
    BOTTOM(TranslationAxis.Y) {
        override fun hiddenOffset(view: View): Float = view.height.toFloat()
    };

    abstract fun hiddenOffset(view: View): Float
}
