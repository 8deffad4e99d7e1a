package app.fenraro

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.Anchors

/**
 * A floating panel of the editor (tooltip or onboarding sheet): shown sliding in from [anchor],
 * hidden on click when [dismissOnClick] (after [onClick]), and after [duration] ms when
 * [autoDismiss]; [onDismiss] runs each time it hides.
 */
class EditorHelper(
    val view: View,
    private val onClick: () -> Unit,
    private val anchor: Anchors,
    private val dismissOnClick: Boolean,
    private val onDismiss: () -> Unit = {},
    private val scope: CoroutineScope? = null,
    private val autoDismiss: Boolean = false,
    private val duration: Long = 3000L,
) {
    private var dismissJob: Job? = null

    init {
        view.isVisible = false
        view.setOnClickListener {
            onClick()
            if (dismissOnClick) dismiss(true)
        }
    }

    fun show(animated: Boolean) {
        view.isVisible = true
        if (animated) {
            val offset = if (anchor == Anchors.TOP) -view.height.toFloat() else view.height.toFloat()
            view.translationY = offset
            view.animate().translationY(0f).setDuration(200L).start()
        }
        if (autoDismiss) {
            dismissJob?.cancel()
            dismissJob = scope?.launch {
                delay(duration)
                dismiss(true)
            }
        }
    }

    fun dismiss(animated: Boolean) {
        dismissJob?.cancel()
        if (!view.isVisible) return
        view.animate().cancel()
        view.isVisible = false
        view.translationY = 0f
        onDismiss()
    }

    fun setVisible(visible: Boolean) {
        if (visible) show(false) else dismiss(false)
    }
}
