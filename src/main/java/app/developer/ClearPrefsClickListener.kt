/*
 * Empties the "snap_edit" shared preferences when its menu item is clicked, writing them at once
 * with commit.
 */
package app.developer

import android.content.Context
import android.view.MenuItem
import ixvelio.app.remove.IxveLioApplication.Companion.appContext

class ClearPrefsClickListener : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        appContext.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        ).edit().clear().commit()
        // Returning true marks the click as handled.
        return true
    }
}
