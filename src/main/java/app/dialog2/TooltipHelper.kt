/*
 * Shows one onboarding tooltip at a time as a PopupWindow placed relative to an anchor view. show
 * picks a layout for each TooltipType and measures it unconstrained to get its natural size. It
 * then places the popup above or below the anchor using the anchor's window coordinates and shifts
 * the arrow image toward the anchor's center. A set of shown types held in the companion object
 * blocks new tooltips while one is open. Dismissal removes the type and then calls the caller's
 * onDismiss. Each layout must contain imgArrow and btnClose views.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.dpToPx
import ixvelio.app.remove.R

abstract class TooltipHelper {
    companion object {
        private val shownTooltips = HashSet<TooltipType>()

        fun show(
            anchorView: View,
            type: TooltipType,
            gravity: Int,
            onDismiss: () -> Unit
        ): PopupWindow? {
            // Returns null while any tooltip is open, not only one of the same type; in that case
            // onDismiss is never called for this request.
            if (shownTooltips.isNotEmpty()) return null
            val id = when (type) {
                TooltipType.INTERACTIVE_MODE -> R.layout.tool_tip_removal
                TooltipType.REFRESH_ANIME -> R.layout.tooltip_refresh_anime
                TooltipType.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
                TooltipType.SUPER_ERASE -> R.layout.tooltip_super_erase_onboarding
            }
            val popupView = PopupWindow(anchorView.context)
            popupView.isFocusable = false
            val contentView =  LayoutInflater.from(anchorView.context).inflate(id, null)
            // UNSPECIFIED specs let the content report its full desired size, which feeds
            // toolTipSize and the vertical offset.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            popupView.contentView = contentView
            popupView.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val location = IntArray(2)
            // Get the anchor view's current position in the window
            anchorView.getLocationInWindow(location)
            val toolTipSize : Size
            if (gravity == Gravity.TOP) {
                toolTipSize = Size(popupView.contentView.measuredWidth, popupView.contentView.measuredHeight)
            } else {
                toolTipSize = Size(popupView.contentView.measuredWidth, popupView.contentView.measuredHeight)
            }
            popupView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val img = popupView.contentView.findViewById<View>(R.id.imgArrow) as ImageView
            val param = img.layoutParams as ConstraintLayout.LayoutParams
            // Worked example: anchor at x=500 and 100 px wide, with dpToPx(28) giving 56, yields a
            // margin of 500 - 56 + 50 = 494.
            param.marginStart = location[0] - dpToPx(28, img.context) + anchorView.width/2
            img.layoutParams = param

            // Example: anchor at x=500 and 100 px wide with content 300 px wide gives 500 - (300 -
            // 100)/2 = 400.
            val popupX = location[0] - (toolTipSize.width - anchorView.width)/2// Align with the anchor view
            val popupY = if(gravity == Gravity.TOP) {
                // Places the popup's top one tooltip height plus half the anchor height above the
                // anchor's top edge.
                location[1] - toolTipSize.height - (anchorView.height/2) // Position above the anchor view
            }
            else{
                location[1] + anchorView.height  // Position below the anchor view
            }
            // Touches outside dismiss the popup, which fires the listener below and frees the
            // slot.
            popupView.isOutsideTouchable = true
            popupView.showAtLocation(anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, popupX, popupY)
            popupView.setOnDismissListener {
                shownTooltips.remove(type)
                onDismiss()
            }
            // Recorded only after the popup is shown and its listener is attached, so every
            // dismissal removes this type again.
            shownTooltips.add(type)
            // close button dismisses the tooltip
            popupView.contentView.findViewById<View>(R.id.btnClose)!!.setOnClickListener {
                popupView.dismiss()
            }

            return popupView
        }
    }


}
