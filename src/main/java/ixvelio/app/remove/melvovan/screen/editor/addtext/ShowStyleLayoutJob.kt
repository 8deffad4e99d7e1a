/*
 * Switches the bottom area from the keyboard panel to the style list after a 100 ms pause, then
 * logs an analytics event.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.os.Bundle
import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.delay

internal suspend fun AddTextDialogFragment.showStyleLayout() {
    // Suspends without blocking the main thread.
    delay(100)
    binding.llBottomKeyboard.visibility = View.GONE
    binding.llBottomList.visibility = View.VISIBLE

    Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_ALL_STYLE_LAUNCH", Bundle())
}
