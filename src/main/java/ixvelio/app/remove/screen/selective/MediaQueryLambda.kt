/*
 * Serves two unrelated callbacks chosen by kind, and each kind reads the three constructor values
 * as different types. Kind 0 handles a drag on a mask point: it records the delta into two float
 * refs and moves the selected manual point, clamped to the canvas content. Any other kind pages
 * through MediaStore: it builds a URI, a projection and a selection from the asset filter and
 * bucket name, queries one page newest first and maps each row to a MediaAsset. From API 29 the
 * paging uses query-argument bundles, and below that it uses a SQL sort clause.
 */
package ixvelio.app.remove.screen.selective

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import app.gallery.AssetFilter
import app.gallery.AssetType
import app.gallery.MediaAsset
import app.gallery.MediaStoreQuery
import gesture.GestureDelta
import kotlin.jvm.internal.Ref

internal class MediaQueryLambda(private val source: Any?, private val bucketName: Any?, private val owner: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                return invoke(p1 as View, p2 as GestureDelta)
            }

            else -> {
                return invoke(p1 as Int, p2 as Int)
            }
        }
    }

    /**
     * The first argument is used as the page size and the second as the number of rows to skip;
     * e.g. (30, 60) skips the 60 newest matches and returns up to the next 30.
     */
    fun invoke(bucketId: Int, offset: Int): List<MediaAsset> {
        val mediaQuery: MediaStoreQuery = source as MediaStoreQuery
        val media = ArrayList<MediaAsset>()
        val assetFilter: AssetFilter = owner as AssetFilter
        val queryUri: Uri = when (assetFilter) {
            AssetFilter.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AssetFilter.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            AssetFilter.PHOTO_AND_VIDEO -> MediaStore.Files.getContentUri("external")
        }
        val projection: Array<String> = when (assetFilter) {
            AssetFilter.PHOTO -> MediaStoreQuery.IMAGE_PROJECTION
            AssetFilter.VIDEO -> MediaStoreQuery.VIDEO_PROJECTION
            AssetFilter.PHOTO_AND_VIDEO -> MediaStoreQuery.MEDIA_PROJECTION
        }
        val bucketName4: String = bucketName as String
        val selection: String?
        val l: Array<String>?
        var mimeType: String
        // The bucket name picks the filter: the value "-1000L" adds no bucket condition, an empty
        // name matches rows with no bucket_display_name, and any other name matches that bucket
        // exactly. Photo or video queries exclude the MIME type MimeTypeMap gives for tiff, except
        // the "-1000L" case below API 29, which has no selection at all.
        when (assetFilter) {
            AssetFilter.PHOTO, AssetFilter.VIDEO -> {
                if (bucketName4 == "-1000L") {
                    if (Build.VERSION.SDK_INT >= 29) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""
                        selection = "mime_type != ?"
                        l = arrayOf(mimeType)
                    } else {
                        selection = null
                        l = null
                    }
                } else if (bucketName4.length == 0) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""
                    selection = "bucket_display_name IS NULL AND mime_type != ?"
                    l = arrayOf(mimeType)
                } else {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""
                    selection = "bucket_display_name = ? AND mime_type != ?"
                    l = arrayOf(bucketName4, mimeType)
                }
            }

            AssetFilter.PHOTO_AND_VIDEO -> {
                if (bucketName4 == "-1000L") {
                    // 1 and 3 are MediaStore's image and video media types, so the combined query
                    // keeps only those two kinds of row from the Files table.
                    l = arrayOf("1", "3")
                    selection = "media_type IN (?, ?)"
                } else if (bucketName4.length == 0) {
                    l = arrayOf("1", "3")
                    selection = "bucket_display_name IS NULL AND media_type IN (?, ?)"
                } else {
                    l = arrayOf(bucketName4, "1", "3")
                    selection = "bucket_display_name = ? AND media_type IN (?, ?)"
                }
            }
        }

        val context: Context = mediaQuery.context
        val cursor: Cursor?
        if (Build.VERSION.SDK_INT >= 29) {
            // The keys are ContentResolver's offset, limit, sort and selection query arguments;
            // sort direction 1 is descending, matching the DESC clause of the older branch.
            val queryArgs: Bundle = bundleOf(
                    Pair("android:query-arg-offset", offset),
                    Pair("android:query-arg-limit", bucketId),
                    Pair("android:query-arg-sort-columns", arrayOf("date_added")),
                    Pair("android:query-arg-sort-direction", 1),
                    Pair("android:query-arg-sql-selection", selection),
                    Pair("android:query-arg-sql-selection-args", l))
            cursor = context.contentResolver.query(queryUri, projection, queryArgs, null)
        } else {
            // Before API 29 the paging goes into the sort-order string, e.g. "date_added DESC
            // LIMIT 30 OFFSET 60".
            cursor = context.contentResolver.query(queryUri, projection, selection, l,
                    "date_added DESC LIMIT $bucketId OFFSET $offset", null)
        }
        val projectionForType: Array<String> = when (assetFilter) {
            AssetFilter.PHOTO -> MediaStoreQuery.IMAGE_PROJECTION
            AssetFilter.VIDEO -> MediaStoreQuery.VIDEO_PROJECTION
            AssetFilter.PHOTO_AND_VIDEO -> MediaStoreQuery.MEDIA_PROJECTION
        }
        // A null cursor yields an empty list, and use closes the cursor even if a column lookup
        // throws.
        if (cursor != null) {
            cursor.use {
                // Columns are found by their position in the projection: the first is read as the
                // row id, the second as the name and the third as a nullable date.
                // getColumnIndexOrThrow fails if the cursor lacks any of them.
                val idIndex: Int = cursor.getColumnIndexOrThrow(projectionForType[0])
                val nameIndex: Int = cursor.getColumnIndexOrThrow(projectionForType[1])
                val dateIndex: Int = cursor.getColumnIndexOrThrow(projectionForType[2])
                val durationIndex: Int? = projectionForType.getOrNull(3)?.let { column -> cursor.getColumnIndexOrThrow(column) }
                // When the projection has no fifth column this falls back to index 0, which only
                // the PHOTO_AND_VIDEO branch reads.
                val mediaTypeIndex: Int = projectionForType.getOrNull(4)?.let { column -> cursor.getColumnIndexOrThrow(column) } ?: 0
                while (cursor.moveToNext()) {
                    val columnIndex: Long = cursor.getLong(idIndex)
                    val str: Long? = if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)
                    val string: String = cursor.getString(nameIndex) ?: ""
                    val duration: Long
                    val uri: Uri?
                    val type: AssetType
                    when (assetFilter) {
                        AssetFilter.PHOTO -> {
                            duration = 0L
                            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            type = AssetType.PHOTO
                        }

                        AssetFilter.VIDEO -> {
                            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            type = AssetType.VIDEO
                            // A missing duration column and a null value both give 0.
                            duration = durationIndex?.let { index ->
                                if (!cursor.isNull(index)) {
                                    cursor.getLong(index)
                                } else {
                                    0L
                                }
                            } ?: 0L
                        }

                        AssetFilter.PHOTO_AND_VIDEO -> {
                            val intValue2: Int = cursor.getInt(mediaTypeIndex)
                            // Rows of any other media type get a null URI and are skipped below.
                            uri = when (intValue2) {
                                1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                3 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            type = if (intValue2 == 1) AssetType.PHOTO else AssetType.VIDEO
                            duration = durationIndex?.let { index ->
                                if (!cursor.isNull(index)) {
                                    cursor.getLong(index)
                                } else {
                                    0L
                                }
                            } ?: 0L
                        }
                    }

                    if (uri != null) {
                        // The content URI is the collection URI with the row id appended, e.g. the
                        // video collection URI with 42 appended.
                        val contentUri: Uri = ContentUris.withAppendedId(uri, columnIndex)
                        media.add(MediaAsset(columnIndex, contentUri, string, str, duration, type, false))
                    }
                }
            }
        }
        return media
    }

    fun invoke(view: View, delta: GestureDelta) {
        if (view is MaskPointView) {
            // Only drags on a MaskPointView that holds a point are handled. The raw delta is
            // stored in both float refs before the callbacks check, so it is recorded even without
            // callbacks.
            if (view.maskPoint != null) {
                val ref1: Float = delta.dx
                (source as Ref.FloatRef).element = ref1
                val ref3: Float = delta.dy
                (bucketName as Ref.FloatRef).element = ref3
                val callbacks: SelectiveEditorListener? = (owner as MaskPointBoardView).callbacks
                if (callbacks != null) {
                    val mp2: MaskPoint = view.maskPoint!!
                    val dx: Float = delta.dx
                    val dy: Float = delta.dy
                    val activity: SelectiveEditorActivity = (callbacks as SelectiveEditorCallbacks).activity
                    val binding = activity.binding
                    val rect: RectF = binding.canvas.getContentRectF()
                    val imageX: Float = mp2.opacity
                    // The point's opacity and radius fields hold its x and y. The moved position
                    // is clamped into the canvas content rect, e.g. x 100 plus dx 30 against a
                    // right edge of 120 lands on 120.
                    val px: Float = imageX + dx
                    val imageY: Float = mp2.radius
                    val py: Float = imageY + dy
                    val clampedX: Float = minOf(maxOf(px, rect.left), rect.right)
                    val clampedY: Float = minOf(maxOf(py, rect.top), rect.bottom)
                    val anchor: Int? = binding.canvas.getPixelAt(clampedX, clampedY)
                    if (anchor != null) {
                        val intValue: Int = anchor
                        val viewModel: SelectiveEditorViewModel = activity.viewModel
                        val selectedPoint: MaskPoint? = viewModel.uiState.value.selectedMaskPoint
                        // The position comes from the dragged view's point but is written to the
                        // currently selected point, and only when that is a manual point; a null
                        // pixel at the position leaves the state unchanged.
                        if (selectedPoint is ManualSelectiveAdjust) {
                            viewModel.replaceItem(selectedPoint.copy(opacity = clampedX, radius = clampedY, anchorColor = intValue))
                            viewModel.hideMaskLater()
                        }
                    }
                }
            }
        }
    }
}
