package tooltip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popupcontent.PopupContentFactories

/** Where a tooltip shows beside its anchor. */
enum class TooltipPosition {
    TOP,
    BOTTOM,
}

/**
 * A hint bubble at [anchor]: [contentFactory] makes its content, a tap dismisses it when
 * [dismissOnTouch], and with [autoDismiss] it goes after three seconds; [onDismiss] runs whenever
 * it goes.
 */
class TooltipPopup(
    private val anchor: View,
    private val contentFactory: PopupContentFactories,
    private val position: TooltipPosition,
    private val dismissOnTouch: Boolean,
    private val onDismiss: () -> Any?,
    private val scope: CoroutineScope,
    private val autoDismiss: Boolean,
) {
    private var popup: PopupWindow? = null
    private var dismissJob: Job? = null

    fun show(text: CharSequence) {
        dismiss()
        val content = contentFactory.create(anchor.context, text)
        if (dismissOnTouch) content.setOnClickListener { dismiss() }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setOnDismissListener { onDismiss() }
        val y = if (position == TooltipPosition.TOP) -(anchor.height + content.measuredHeight) else 0
        window.showAsDropDown(anchor, -content.measuredWidth / 2, y, Gravity.START)
        popup = window
        if (autoDismiss) {
            dismissJob = scope.launch {
                delay(3000)
                dismiss()
            }
        }
    }

    fun dismiss() {
        dismissJob?.cancel()
        popup?.dismiss()
        popup = null
    }
}
