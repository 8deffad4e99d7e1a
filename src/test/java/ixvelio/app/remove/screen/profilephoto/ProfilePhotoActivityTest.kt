package ixvelio.app.remove.screen.profilephoto

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import kotlin.math.abs
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Passport Maker from the picker's route: the editor opens the profile photo screen on the picked picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoActivityTest {

    @get:Rule
    val appRule = AppRule()

    /** The picture picked for Passport Maker: the editor that the picker starts opens the profile photo screen. */
    private fun open(picture: java.io.File): ProfilePhotoActivity {
        val started = TestKit.started(TestKit.pick("passport_maker", picture))
        assertEquals(ProfilePhotoActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(ProfilePhotoActivity::class.java, started).setup().get()
    }

    private fun near(pixel: Int, color: Int) =
        abs(Color.red(pixel) - Color.red(color)) < 16 && abs(Color.green(pixel) - Color.green(color)) < 16 && abs(Color.blue(pixel) - Color.blue(color)) < 16

    @Test
    fun passportSizeWithTheChosenColourAndThePersonCutOut() {
        // A face and shoulders, taller than wide, on a busy ground of grey tones.
        val random = Random(7)
        val file = TestKit.picture("portrait.png", 200, 240) {
            val paint = Paint()
            for (y in 0 until 240 step 4) for (x in 0 until 200 step 4) {
                paint.color = Color.rgb(128 + random.nextInt(-15, 16), 128 + random.nextInt(-15, 16), 128 + random.nextInt(-15, 16))
                drawRect(x.toFloat(), y.toFloat(), x + 4f, y + 4f, paint)
            }
            paint.color = Color.rgb(40, 50, 120)
            drawRect(50f, 170f, 150f, 230f, paint)
            paint.color = Color.rgb(224, 172, 140)
            drawOval(50f, 40f, 150f, 180f, paint)
        }
        val activity = open(file)
        TestKit.waitFor { activity.viewModel.cropStateFlow.value != null }

        // The document size and the colour, then done.
        assertTrue(TestKit.tap(activity.window.decorView, "Passport 35 x 45 mm"))
        assertTrue(TestKit.tap(activity.window.decorView, "#DCE8F5"))
        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        TestKit.waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val photo = BitmapFactory.decodeFile(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!.path)
        // 35 x 45 mm at 300 dpi; the person is whole and centred: the ground beside the head and above it is the chosen colour.
        assertEquals(413, photo.width)
        assertEquals(531, photo.height)
        assertTrue(near(photo.getPixel(20, 20), Color.parseColor("#DCE8F5")))
        assertTrue(near(photo.getPixel(206, 20), Color.parseColor("#DCE8F5")))
        assertTrue(near(photo.getPixel(40, 250), Color.parseColor("#DCE8F5")))
        assertTrue(near(photo.getPixel(206, 250), Color.rgb(224, 172, 140)))
        assertTrue(near(photo.getPixel(206, 500), Color.rgb(40, 50, 120)))
    }

    @Test
    fun noFaceShowsItsMessageAndMakesNothing() {
        // Half black, half white: no tone in the middle is close to any pixel.
        val file = TestKit.picture("halves.png", 100, 100, Color.BLACK) {
            drawRect(50f, 0f, 100f, 100f, Paint().apply { color = Color.WHITE })
        }
        val activity = open(file)
        val noFace = activity.getString(R.string.profile_photo_no_face)
        TestKit.waitFor { shadowOf(android.os.Looper.getMainLooper()).idle(); latestDialogText() == noFace }
        assertEquals(null, activity.viewModel.cropStateFlow.value)
        assertTrue(!activity.isFinishing)
    }

    private fun latestDialogText(): String? =
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
}
