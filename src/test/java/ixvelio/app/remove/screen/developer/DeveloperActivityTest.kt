/*
 * Logs a tagged debug line through Timber and opens the developer screen. It then taps "Copy logs"
 * and checks the clipboard's label and that the first item holds the formatted line.
 */
package ixvelio.app.remove.screen.developer

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class DeveloperActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun copyLogsPutsTheAppsLogOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        // Something the app logged, as its screens do.
        Timber.tag("LogService")
        // Timber's tag applies to the next log call only, so it must come right before this one.
        Timber.d("developer menu check")
        val activity = Robolectric.buildActivity(DeveloperActivity::class.java, Intent(app, DeveloperActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(TestKit.tap(activity.window.decorView, "Copy logs"))
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Remove - version: 402", clip.description.label)
        // Timber.d logs at Log.DEBUG, which is 3, matching the "[3]" that begins the copied line.
        assertTrue(clip.getItemAt(0).text.contains("[3] - [LogService] - developer menu check - "))
    }
}
