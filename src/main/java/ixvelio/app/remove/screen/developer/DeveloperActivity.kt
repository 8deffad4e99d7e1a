package ixvelio.app.remove.screen.developer

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.actions.ClickDispatcher
import app.developer.ClearPrefsClickListener
import app.developer.CopyLogsClickListener
import app.developer.MenuClickListener
import ixvelio.app.remove.R

/**
 * The developer menu: copies the app's in-memory log (MemoryLogger) to the clipboard and clears
 * its "snap_edit" preferences. Nothing in the app starts it; it opens by its Intent.
 */
class DeveloperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
        val toolbar = requireViewById<Toolbar>(R.id.developer_toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(this, 1))
        // Taps on the toolbar between its actions stay there.
        toolbar.setOnClickListener(MenuClickListener(0))
        toolbar.menu.add(R.string.developer_copy_logs)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(CopyLogsClickListener(this))
        toolbar.menu.add(R.string.developer_clear_prefs)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(ClearPrefsClickListener())
    }

    companion object {
        /** Read by MenuClickListener kind 0, the toolbar's click listener. */
        @JvmField
        var CLASS_INIT = 0
    }
}
