package scratch

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class ShotTest {
    @Before fun setUp() = StubServer.start(18080)
    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun shot() {
        val app = RuntimeEnvironment.getApplication()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val input = File(app.cacheDir, "in.png")
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(0, 160, 0))
            for (y in 120 until 280) for (x in 80 until 220) setPixel(x, y, Color.rgb(220, 0, 0))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val cls = Class.forName(System.getProperty("shot.activity")) as Class<android.app.Activity>
        val intent = Intent(app, cls).putExtra("input_uri", Uri.fromFile(input))
            .putParcelableArrayListExtra("uris", arrayListOf(Uri.fromFile(input), Uri.fromFile(input)))
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/shot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
