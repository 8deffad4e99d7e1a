package ixvelio.app.remove

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the tests and the start command share: the device's gallery (MediaStore), pictures made for a
 * run, waiting on the main looper, and the texts and taps of a screen (views and Compose nodes).
 */
object TestKit {
    val app get() = RuntimeEnvironment.getApplication()

    /** A PNG of [width] x [height] filled with [color], then drawn on by [draw], in the app's cache. */
    fun picture(name: String, width: Int, height: Int, color: Int = Color.WHITE, draw: Canvas.() -> Unit = {}): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        Canvas(bitmap).draw()
        return File(app.cacheDir, name).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private var galleryOf: Any? = null

    /** Registers the device's MediaStore in place of Robolectric's (once per test's application). */
    fun gallery() {
        if (galleryOf !== app) Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // The picker decodes its thumbnails (ImageDecoder) on background threads; native graphics set
        // up their JNI class cache on the first decode, which is made here, on the test's own thread.
        if (galleryOf !== app && ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE)
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(picture("gallery.png", 1, 1)))
        galleryOf = app
    }

    /** Puts [file] in the gallery's [album] as the device would hold it; its bytes read through the content resolver. */
    fun addToGallery(file: File, album: String = "Camera"): Uri {
        gallery()
        val video = file.extension.lowercase() in setOf("mp4", "mov", "3gp", "webm", "mkv")
        val mime = when (file.extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            "mov" -> "video/quicktime"
            else -> if (video) "video/" + file.extension.lowercase() else "image/" + file.extension.lowercase()
        }
        val now = file.lastModified().takeIf { it > 0 } ?: System.currentTimeMillis()
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return app.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, album)
            put(MediaStore.MediaColumns.DATE_TAKEN, now)
            put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
            put(MediaStore.MediaColumns.SIZE, file.length())
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            if (video) put(MediaStore.MediaColumns.DURATION, 3000L)
        })!!
    }

    /**
     * Picks [file] in the photo picker that home opens for [service] (a tap on the picture) and
     * opens the main editor that the picker's router starts with it; the editor routes the picture
     * on to the tool (see [started]).
     */
    fun pick(service: String, file: File): MainEditorActivity {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        // The editor's and the tools' GPUImage views ask for OpenGL ES 2; nothing is rendered here.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        addToGallery(file)
        val config = AssetPickerConfig(service, AssetFilter.PHOTO, SelectionType.Single, service != "enhance_image", false)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, AssetPickerIntents.create(app, config, null)).setup().get()
        runCatching { waitFor { tap(picker.window.decorView, file.name) } }
            .onFailure { throw AssertionError("the picker shows ${texts(picker.window.decorView)}") }
        return Robolectric.buildActivity(MainEditorActivity::class.java, started(picker)).setup().get()
    }

    /** The next screen that [from] starts (for a result or not). */
    fun started(from: Activity): Intent {
        var next: Intent? = null
        // A screen started for a result is in both of the shadow's lists: both are taken.
        waitFor {
            val forResult = shadowOf(from).nextStartedActivityForResult?.intent
            val plain = shadowOf(from).nextStartedActivity
            next = forResult ?: plain
            next != null
        }
        return next!!
    }

    /**
     * Hands the result of [tool] (once it finishes) back to [editor], which opened it with
     * [toolIntent]; returns the picture, once the editor shows it as the edit.
     */
    fun returned(editor: MainEditorActivity, toolIntent: Intent, tool: Activity): Uri {
        waitFor { tool.isFinishing }
        val result = shadowOf(tool)
        if (result.resultCode != Activity.RESULT_OK) throw AssertionError("the tool returned ${result.resultCode}")
        shadowOf(editor).receiveResult(toolIntent, result.resultCode, result.resultIntent)
        val uri = result.resultIntent.getParcelableExtra<Uri>("uri")!!
        waitFor { editor.viewModel.editorState.value.editingUri == uri }
        return uri
    }

    /** The device's GL texture limit, which the cropper asks EGL for (Robolectric has no EGL). */
    fun deviceTextureSize() =
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)

    /**
     * Runs the main looper until [condition] holds; fails after [seconds] (a loaded CI machine makes
     * a server round trip and a layout take many times their usual second).
     */
    fun waitFor(seconds: Int = 60, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The texts that the visible views and Compose nodes under [view] show; descriptions in brackets. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    /**
     * Clicks the visible view, or the Compose node with a click action, that shows or describes [label]
     * (or the clickable one that holds it); "#N" clicks the N-th cell (from 1, in reading order) of the
     * first grid or list on screen; "~x1 y1 x2 y2 ..." drags a finger through those window pixels.
     */
    fun tap(view: View, label: String, clickable: View? = null): Boolean {
        Regex("#(\\d+)").matchEntire(label)?.let { return cells(view)?.getOrNull(it.groupValues[1].toInt() - 1)?.invoke() ?: false }
        if (label.startsWith("~")) return stroke(view, label.drop(1).trim().split(Regex(" +")).map { it.toFloat() }.chunked(2))
        if (view.visibility != View.VISIBLE) return false
        // A text inside a clickable row taps the row, as a finger on the text would.
        val owner = if (view.isClickable) view else clickable
        if ((view is TextView && view.text.toString() == label || view.contentDescription?.toString() == label) && owner != null) return owner.performClick()
        if (view is RootForTest && tap(semantics(view), label)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(view.getChildAt(i), label, owner)) return true
        return false
    }

    private fun stroke(window: View, points: List<List<Float>>): Boolean {
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, action, x, y, 0))
        }
        return points.size > 1
    }

    private fun tap(node: SemanticsNode, label: String, clickable: SemanticsNode? = null): Boolean {
        val owner = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val shown = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (owner != null && label in shown) return owner.config[SemanticsActions.OnClick].action?.invoke() ?: false
        return node.children.any { tap(it, label, owner) }
    }

    /** The clicks of the shown cells of the first RecyclerView or Compose lazy grid or list under [view], in reading order (a Compose cell is a clickable item). */
    private fun cells(view: View): List<() -> Boolean>? {
        // Off-screen views (a pager's other pages) hold no shown cells; a pager's pages are looked into, not tapped.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect())) return null
        if (view is RecyclerView && view.parent !is ViewPager2) return (0 until view.childCount).map { view.getChildAt(it) }
            .sortedBy { view.getChildAdapterPosition(it) }.mapNotNull { clickable(it) }.map { { it.performClick() } }
        if (view is RootForTest) cells(semantics(view))?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) cells(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun cells(node: SemanticsNode): List<() -> Boolean>? {
        if (node.config.getOrNull(SemanticsActions.ScrollToIndex) == null) return node.children.firstNotNullOfOrNull { cells(it) }
        return node.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
            .map { { it.config[SemanticsActions.OnClick].action?.invoke() ?: false } }
    }

    private fun clickable(view: View): View? =
        view.takeIf { it.isClickable } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) collect(semantics(view), texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "($it)" }
        node.children.forEach { collect(it, texts) }
    }

    // Nothing draws the window here, so a lazy list lays out its new cells only when asked.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun semantics(root: RootForTest): SemanticsNode {
        root.measureAndLayoutForTest()
        return root.semanticsOwner.unmergedRootSemanticsNode
    }
}

/** The server stand-in on the app's base_endpoint for each test; Koin stopped after it, as a new process would start. */
class AppRule : ExternalResource() {
    override fun before() {
        StubServer.start(18080)
        TestKit.deviceTextureSize()
    }

    override fun after() {
        stopKoin()
        StubServer.stop()
    }
}

/** MediaStore's files table for the tests and the start command, in SQLite; a row's bytes are its _data file. */
class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT, " +
                "bucket_display_name TEXT, bucket_id INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, " +
                "_size INTEGER, mime_type TEXT, media_type INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
                "relative_path TEXT, is_pending INTEGER)"
        )
        return true
    }

    /** 1 for the images table, 3 for the videos, null for all files. */
    private fun mediaType(uri: Uri): Int? = when (uri.pathSegments.getOrNull(1)) {
        "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        else -> null
    }

    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>?> {
        val parts = listOfNotNull(
            selection?.takeIf { it.isNotBlank() }?.let { "($it)" },
            mediaType(uri)?.let { "media_type = $it" },
            runCatching { ContentUris.parseId(uri) }.getOrNull()?.takeIf { it >= 0 }?.let { "_id = $it" }
        )
        return parts.joinToString(" AND ").ifEmpty { null } to args?.map { it }?.toTypedArray()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        mediaType(uri)?.let { row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, it) }
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            // A picture that the app saves: its bytes go to a file of this provider's own.
            val dir = File(context!!.filesDir, "media/" + (row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: ""))
            dir.mkdirs()
            row.put(MediaStore.MediaColumns.DATA, File(dir, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "${System.nanoTime()}").path)
        }
        row.getAsString(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)?.let { row.put(MediaStore.MediaColumns.BUCKET_ID, it.hashCode()) }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val (clause, clauseArgs) = where(uri, selection, args)
        return db.query("files", projection?.map { it }?.toTypedArray(), clause, clauseArgs, null, null, sort)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val (clause, clauseArgs) = where(uri, selection, args)
        return db.update("files", values, clause, clauseArgs)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val (clause, clauseArgs) = where(uri, selection, args)
        return db.delete("files", clause, clauseArgs)
    }

    override fun getType(uri: Uri): String? =
        db.query("files", arrayOf(MediaStore.MediaColumns.MIME_TYPE), where(uri, null, null).first, null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf(MediaStore.MediaColumns.DATA), "_id = ?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else throw java.io.FileNotFoundException(uri.toString()) }
        return ParcelFileDescriptor.open(File(path).apply { parentFile?.mkdirs() }, ParcelFileDescriptor.parseMode(mode))
    }
}
