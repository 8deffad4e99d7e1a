package ixvelio.app.remove.screen.video.enhance

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardedUnlockTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun fhdWithNoRewardedFillLetsAFreeUserThrough() {
        val app = RuntimeEnvironment.getApplication()
        // The remote-config defaults (ads enabled), as the splash sets them; one free save made before.
        val init = CoroutineScope(Dispatchers.Main).launch { RemoteConfigManager.initFirebase() }
        TestKit.waitFor { init.isCompleted }
        AppUtils.putInt(app, "SAVED_ENHANCE_VIDEO_COUNT", 1)
        val picked = File(app.filesDir, "picked.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val editor = Robolectric.buildActivity(
            VideoEnhancerEditorActivity::class.java,
            Intent(app, VideoEnhancerEditorActivity::class.java).setData(Uri.fromFile(picked)),
        ).setup().get()
        // Ads are set up as the splash does; the rewarded load finds no fill.
        editor.adManager.initAds(editor)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.adManager.isEnabled())
        assertFalse(editor.adManager.canShowRewardedAd())

        // FHD (the default) with no ad to watch: the enhancement starts as after a watched ad.
        editor.binding.enhanceButton.performClick()
        var started: Intent? = null
        TestKit.waitFor { shadowOf(editor).nextStartedActivity?.also { started = it } != null }
        assertEquals(VideoEnhancerActivity::class.java.name, started!!.component!!.className)
    }
}
