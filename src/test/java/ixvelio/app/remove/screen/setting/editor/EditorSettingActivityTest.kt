package ixvelio.app.remove.screen.setting.editor

import android.content.Intent
import android.os.Looper
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorSettingActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun backClosesTheEditorSettings() {
        // Nothing in the app starts it: it opens by its Intent.
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(EditorSettingActivity::class.java, Intent(app, EditorSettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("Editor settings" in TestKit.texts(activity.window.decorView))
        assertTrue(TestKit.tap(activity.window.decorView, "Back"))
        assertTrue(activity.isFinishing)
    }
}
