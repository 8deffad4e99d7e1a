package app.ui.helpers

import android.content.Context
import android.util.TypedValue
import android.view.View
import transform.TransformInfo

/** View helpers of the snap layer: sizes in dp, and a layer transform put on a view. */
object AbstractBarcodeEncoder {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Turns, scales and moves [view] as [info] says; the move, measured on a view of the info's base
     * size, is scaled to this view's size.
     */
    @JvmStatic
    fun applyTransformInfo(view: View, info: TransformInfo) {
        view.rotation = info.rotation
        view.scaleX = info.scale
        view.scaleY = info.scale
        view.translationX = if (info.baseWidth > 0f && view.width > 0) info.translateX * view.width / info.baseWidth else info.translateX
        view.translationY = if (info.baseHeight > 0f && view.height > 0) info.translateY * view.height / info.baseHeight else info.translateY
    }
}
