package ixvelio.app.remove.screen.splash

import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import android.content.Intent
import ixvelio.app.remove.screen.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun firstRunUnpaidLeadsToIntro() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()

        // The flow runs on the main looper; the screen it picks is the first activity started.
        var next: Intent? = null
        TestKit.waitFor {
            next = shadowOf(app).nextStartedActivity
            next != null
        }

        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
