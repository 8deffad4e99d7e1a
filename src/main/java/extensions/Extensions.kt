package extensions

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] each time [owner] reaches STARTED and cancels it when it stops.
 */
fun repeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

/**
 * Reads the app's "snap_edit" preferences; [default] when the key was never written.
 */
fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
    context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean(key, default)

/** [dp] in pixels of [context]'s display. */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

/** Whether a watched ad has turned the watermark off (AppUtils' "disable_watermark_by_watch_ads"). */
fun setWatermarkDisabledByAds(isDisable: Boolean) = app.watermark2.AppUtils.setWatermarkDisabledByAds(isDisable)

/** The layer with [shadow] in place of its own. */
fun editormenu.EditorMenuItem.copy(shadow: ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow): editormenu.EditorMenuItem = when (this) {
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem -> copy(shadow = shadow)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem -> copy(shadow = shadow)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem -> copy(shadow = shadow)
    else -> this
}

/** The layer with [outline] in place of its own. */
fun editormenu.EditorMenuItem.copy(outline: ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline): editormenu.EditorMenuItem = when (this) {
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem -> copy(outline = outline)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem -> copy(outline = outline)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem -> copy(outline = outline)
    else -> this
}

/** The layer with [transformInfo] in place of its own. */
fun editormenu.EditorMenuItem.copy(transformInfo: ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo): editormenu.EditorMenuItem = when (this) {
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem -> copy(transformInfo = transformInfo)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem -> copy(transformInfo = transformInfo)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem -> copy(transformInfo = transformInfo)
    else -> this
}

/** The layer with [adjusts] in place of its own. */
fun editormenu.EditorMenuItem.copy(adjusts: List<ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust>): editormenu.EditorMenuItem = when (this) {
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem -> copy(adjusts = adjusts)
    is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem -> copy(adjusts = adjusts)
    else -> this
}

/** Passes the view's clicks (500 ms apart at least) to [handler]. */
fun android.view.View.onClick(handler: (android.view.View) -> Unit) = clicks.ClickUtils.setClickListener(this, handler)

/** A remote flag's value; false when it was never set. */
fun Boolean?.unbox(): Boolean = this ?: false
