package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.gallery.AssetFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetPickerActivityTest {

    /** MediaStore's images table for the test, in SQLite. */
    class MediaProvider : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL(
                "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT, " +
                    "bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, _size INTEGER, mime_type TEXT)"
            )
            return true
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("images", null, values))

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sort)

        override fun getType(uri: Uri): String = "image/png"
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        addPicture("beach.png", "Camera", 3000, 2000, Color.BLUE)
        addPicture("receipt.png", "Screenshots", 400, 300, Color.RED)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickStartsTheToolWithThePictureAtTheFreeSize() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val picker = open()

        val texts = waitForTexts(picker) { "(beach.png)" in it && "(receipt.png)" in it }
        assertTrue(texts.containsAll(listOf("Screenshots", "Camera", app.getString(R.string.image_picker_section_all_photos))))

        // A tap on the big picture: it is scaled to remove background's free size and handed to
        // the tool (the main editor, which takes every photo tool from the picker).
        click(picker, "beach.png")
        var started: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(20)
        }
        assertEquals("ixvelio.app.remove.screen.editor.MainEditorActivity", started!!.component!!.className)
        assertEquals("remove_background", started.getStringExtra("service"))
        val picture = started.getParcelableExtra<Uri>("uri")!!
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(picture.path!!).inputStream().use { BitmapFactory.decodeStream(it, null, size) }
        assertEquals(2000, size.outWidth)
        assertEquals(1333, size.outHeight)
    }

    @Test
    fun withoutMediaAccessShowsThePermissionPrompt() {
        val picker = open()
        val texts = waitForTexts(picker) { app.getString(R.string.popup_open_setting_message_allow_permission) in it }
        assertTrue("(beach.png)" !in texts)
    }

    private fun open(): AssetPickerActivity {
        val config = AssetPickerConfig("remove_background", AssetFilter.PHOTO, SelectionType.Single, true, false)
        val intent = Intent(app, AssetPickerActivity::class.java).putExtra("config", config)
        return Robolectric.buildActivity(AssetPickerActivity::class.java, intent).setup().get()
    }

    private fun addPicture(name: String, album: String, width: Int, height: Int, color: Int) {
        val file = File(app.filesDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val now = System.currentTimeMillis() / 1000
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album)
            put(MediaStore.Images.Media.DATE_TAKEN, now * 1000)
            put(MediaStore.Images.Media.DATE_ADDED, now)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        // The picture's bytes, as MediaStore would open them.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    }

    private fun waitForTexts(picker: AssetPickerActivity, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            texts = nodes(picker).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" }
            }
            if (until(texts)) return texts
            Thread.sleep(20)
        }
        throw AssertionError("screen shows: $texts")
    }

    private fun click(picker: AssetPickerActivity, description: String) {
        nodes(picker).first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(picker: AssetPickerActivity): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Nothing draws the window here, so the lazy grid lays out its new cells only when asked.
        val root = root(picker.window.decorView)!!
        root.measureAndLayoutForTest()
        return all(root.semanticsOwner.rootSemanticsNode)
    }
}
