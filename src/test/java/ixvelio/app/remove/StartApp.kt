package ixvelio.app.remove

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The start command (README): starts the server stand-in on loopback (the app's base_endpoint),
 * launches the manifest's launcher activity under Robolectric, lets the app's own flow run, prints each activity started and the texts on its screen, and saves a
 * PNG of each screen under target/screens/. Not part of the test run (surefire excludes it).
 * -Dstart.seconds=N sets how long the flow may run (default 20); -Dstart.taps="A,B" taps the
 * view or Compose node showing text A once the screen has settled, then B, as a person would; "#N" taps the
 * N-th cell of the screen's grid or list, "~x1 y1 x2 y2" drags a finger through those pixels of the screen. -Dstart.media="a.png,b.mp4" puts those files in the device's
 * gallery (TestKit's MediaStore, the folder's name as the album) before the app starts; -Dstart.camera=path
 * answers the camera's Intent with that picture, written where the Intent asks, as a camera app would.
 * "=text" types text into the first text field of the dialog or screen. A dialog over the screen is shown and tapped in its place, and each toast is printed.
 * A screen started for a result gets its caller as the system would set it, and when it closes its result goes back to that caller.
 * The manifest's permissions are granted, as a person allowing them would, unless -Dstart.deny=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class StartApp {

    @Test
    fun start() {
        StubServer.start(18080)
        TestKit.deviceTextureSize()
        try {
            run()
        } finally {
            StubServer.stop()
        }
    }

    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        File("target/screens").deleteRecursively()
        val seconds = System.getProperty("start.seconds", "20").toLong()
        val deadline = System.currentTimeMillis() + seconds * 1000
        if (System.getProperty("start.deny") != "true") {
            val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            shadowOf(app).grantPermissions(*requested.orEmpty())
        }
        // A phone's GPU: GPUImage's views ask for OpenGL ES 2 (nothing is rendered through it here).
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        System.getProperty("start.media", "").split(',').filter { it.isNotBlank() }.map { File(it).absoluteFile }.forEach {
            require(it.isFile) { "no such file: $it" }
            println("[start] in the gallery: ${TestKit.addToGallery(it, it.parentFile.name)} ($it)")
        }
        if (System.getProperty("start.camera") != null) {
            // A camera app that takes the capture Intent, so that the app's resolveActivity finds it.
            val camera = ComponentName("camera.app", "camera.app.Capture")
            shadowOf(app.packageManager).addActivityIfNotPresent(camera)
            shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        var current = open(launch, 1)!!
        val shown = mutableListOf(current)
        // The Intent that started each screen for a result, to hand its result back when it closes.
        val forResult = mutableMapOf<Activity, Intent>()
        var count = 1
        var idleSince = System.currentTimeMillis()
        var toast: String? = null
        while (System.currentTimeMillis() < deadline) {
            idle()
            ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("[start] toast: $it") }
            val next = shadowOf(app).nextStartedActivity
            if (next?.action == MediaStore.ACTION_IMAGE_CAPTURE && System.getProperty("start.camera") != null) {
                val photo = File(System.getProperty("start.camera"))
                next.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { out -> app.contentResolver.openOutputStream(out)!!.use { photo.inputStream().copyTo(it) } }
                println("[start] camera: answers with $photo")
                shadowOf(current).receiveResult(next, Activity.RESULT_OK, Intent())
                idleSince = System.currentTimeMillis()
            } else if (next != null) {
                report(current, count)
                count++
                val caller = current
                val requested = shadowOf(caller).nextStartedActivityForResult?.intent === next
                current = open(next, count)?.also { shown += it } ?: current
                if (requested && current !== caller) {
                    shadowOf(current).setCallingActivity(caller.componentName)
                    forResult[current] = next
                }
                idleSince = System.currentTimeMillis()
            } else if (current.isFinishing && shown.size > 1) {
                // Back to the screen under a closed one, as the system would show it, with the closed one's result.
                val closed = shown.removeAt(shown.lastIndex)
                current = shown.last()
                println("[start] back to ${current.javaClass.name}")
                forResult.remove(closed)?.let { shadowOf(current).receiveResult(it, shadowOf(closed).resultCode, shadowOf(closed).resultIntent) }
                shadowOf(closed).resultIntent?.let { it.data ?: it.getParcelableExtra("uri", Uri::class.java) }?.path?.let { File(it) }?.takeIf { it.isFile }?.let {
                    println("[start] result of ${closed.javaClass.simpleName}: $it, copied to target/screens/$count-result-${it.name}")
                    it.copyTo(File("target/screens/$count-result-${it.name}"), true)
                }
                idleSince = System.currentTimeMillis()
            } else if (taps.isNotEmpty() && System.currentTimeMillis() - idleSince > 1500) {
                val label = taps.removeAt(0)
                val window = dialog() ?: current.window.decorView
                val done = if (label.startsWith("=")) textField(window)?.setText(label.drop(1)) != null else TestKit.tap(window, label)
                println("[start] tap \"$label\": ${if (done) "done" else "not found"}")
                // start.shots: a screenshot after each tap, once the tap's work has had a second.
                if (System.getProperty("start.shots") != null) { repeat(20) { idle(); Thread.sleep(50) }; count++; report(current, count) }
                idleSince = System.currentTimeMillis()
            } else {
                Thread.sleep(50)
            }
        }
        report(current, count)
    }

    /** When the app's clock last caught up with the wall clock. */
    private var wall = System.currentTimeMillis()

    /** Runs the main looper with its clock moved on by the wall time since the last call, so the app's delays come due as on a device. */
    private fun idle() {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - wall))
        wall = now
    }

    private fun open(intent: Intent, count: Int): Activity? {
        val name = intent.component?.className ?: intent.toString()
        println("[start] activity $count started: $name ${intent.extras?.keySet()?.joinToString() ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name) as Class<out Activity> }.getOrElse {
            println("[start]   (no activity of this build handles it: stays on the screen before it)")
            return null
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun textField(view: View): EditText? = when {
        view.visibility != View.VISIBLE -> null
        view is EditText -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textField(view.getChildAt(it)) }
        else -> null
    }

    /** The window of the dialog or sheet that shows over the screen, if one does. */
    private fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    private fun report(activity: Activity, count: Int) {
        idle()
        val root = activity.window.decorView
        val texts = TestKit.texts(root)
        println("[start] screen of ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}:")
        texts.forEach { println("[start]   $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dialog()?.let { over ->
            println("[start] a dialog over it:")
            TestKit.texts(over).forEach { println("[start]   $it") }
            Canvas(bitmap).apply { translate((width - over.width) / 2f, (height - over.height) / 2f) }.let { over.draw(it) }
        }
        val file = File("target/screens/$count-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] saved ${file.path}")
    }
}
