/*
 * Drives RatingDialogFragment hosted in a SettingActivity. The test shows the dialog, clicks its
 * views by id, then idles the main looper before reading toasts, started Intents and shared
 * preferences. It first presses rate with no star and then with two stars.
 */
package app.dialog2

import android.content.Intent
import android.os.Looper
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ixvelio.app.remove.R

@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun lowStarsSendTheFeedbackMailNotTheStoreAndNoStarsKeepsTheDialog() {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity to resumed, so its fragment manager can show the dialog.
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val dialog = RatingDialogFragment()
        dialog.show(host.supportFragmentManager, null)
        // show() commits asynchronously, and idling runs the transaction so requireView() finds
        // the dialog's view.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()

        // Rating with no star picked: a hint, and the dialog stays.
        root.requireViewById<android.view.View>(R.id.btnRate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity removes what it returns, so null means the host started nothing.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(dialog.isAdded)

        // Two stars: the feedback e-mail opens, not the store listing.
        root.requireViewById<android.view.View>(R.id.btnStar2).performClick()
        root.requireViewById<android.view.View>(R.id.btnRate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The mail Intent is read from the application's shadow, not the host's.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals("mailto", started.data!!.scheme)
        // The expected subject is the string resource formatted with "7.4.7".
        assertEquals(app.getString(R.string.rating_email_subject, "7.4.7"), started.getStringExtra(Intent.EXTRA_SUBJECT))
        // A second empty read shows that exactly one activity was started, so no store listing
        // opened.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(dialog.isAdded)
        // The rating is recorded as "submitted_rating" in the private "snap_edit" preferences
        // (mode 0).
        assertTrue(app.getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false))
    }
}
