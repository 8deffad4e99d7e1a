/*
 * Copies the in-memory log buffer to the clipboard as plain text when its menu item is clicked,
 * then shows a toast saying so. The clip label joins the app name with a fixed version number.
 */
package app.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.Toast
import app.watermark2.MemoryLogger
import com.karumi.dexter.R
import ixvelio.app.remove.screen.developer.DeveloperActivity

class CopyLogsClickListener(val activity: DeveloperActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The lines are joined with newlines while the code holds the buffer's lock, so other code
        // that locks it cannot change it mid-join.
        val clip = ClipData.newPlainText(
            java.lang.String.format(
                "%s - version: %s",
                activity.getString(R.string.app_name),
                402
            ), synchronized(MemoryLogger.logBuffer) { MemoryLogger.logBuffer.joinToString("\n") }
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, "Logs were copied to the clipboard", Toast.LENGTH_SHORT)
            .show()
        return true
    }
}
