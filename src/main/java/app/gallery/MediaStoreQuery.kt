package app.gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.u_2
import app.actions.SwitchLambda
import app.config.FlowCollector
import app.home.AlbumFlowBlock
import kotlinx.coroutines.flow.Flow
import ixvelio.app.remove.R

class MediaStoreQuery(private val context: Context) {

    fun observeAlbum(album: String, type: AssetFilter): Flow<List<MediaAsset>> {
        return AlbumFlowBlock(u_2(false), SwitchLambda(this, album, type, 7)).toFlow()
    }

    companion object {
        val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        val VIDEO_PROJECTION = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION,
        )

        val MEDIA_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
        )

        val ALBUM_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED
        )

        /**
         * Groups the filtered rows into albums by bucket name and then appends one extra entry
         * that covers every album.
         */
        internal fun queryAlbums(
            query: MediaStoreQuery,
            filter: AssetFilter
        ): List<FlowCollector> {

            val ctx = query.context
            val collection: Uri

            when (filter) {
                AssetFilter.PHOTO -> {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                AssetFilter.VIDEO -> {
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                AssetFilter.PHOTO_AND_VIDEO -> {
                    collection = MediaStore.Files.getContentUri("external")
                }
            }

            // The two arguments match MediaStore's MEDIA_TYPE_IMAGE and MEDIA_TYPE_VIDEO codes, so
            // other file types in the Files table are left out.
            val cursor: Cursor? = if (filter == AssetFilter.PHOTO_AND_VIDEO) {
                ctx.contentResolver.query(
                    collection,
                    ALBUM_PROJECTION,
                    "${MediaStore.MediaColumns.SIZE} > 0 AND ${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
                    arrayOf("1", "3"),
                    "${MediaStore.Files.FileColumns.DATE_ADDED} DESC",
                    null
                )
            } else {
                // Photo and video queries leave out rows whose MIME type matches the one mapped
                // from "tiff".
                val excludeMimeTiff = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""

                if (Build.VERSION.SDK_INT >= 29) {
                    // Empty files are only filtered out from API 29 on
                    ctx.contentResolver.query(
                        collection,
                        ALBUM_PROJECTION,
                        "${MediaStore.MediaColumns.SIZE} > 0 AND ${MediaStore.MediaColumns.MIME_TYPE} != ?",
                        arrayOf(excludeMimeTiff),
                        "${MediaStore.MediaColumns.DATE_ADDED} DESC",
                        null
                    )
                } else {
                    ctx.contentResolver.query(
                        collection,
                        ALBUM_PROJECTION,
                        "${MediaStore.MediaColumns.MIME_TYPE} != ?",
                        arrayOf(excludeMimeTiff),
                        "${MediaStore.MediaColumns.DATE_ADDED} DESC",
                        null
                    )
                }
            }

            val albumBuckets: List<FlowCollector> = cursor?.use { c ->
                val idColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[0])
                // ALBUM_PROJECTION[1] is BUCKET_DISPLAY_NAME, so the mapper's name and the
                // grouping below are by bucket, not by file name.
                val nameColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[1])
                val dateColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[2])

                // The sequence yields the same cursor on every step, so each row must be mapped at
                // once, and groupBy must consume everything before use closes the cursor.
                generateSequence { c.takeIf { it.moveToNext() } }
                    .map(MediaCursorMapper(idColumn, collection, nameColumn, dateColumn))
                    .groupBy { it.name.trim() }
                    .map { (title, items) ->
                        val resolvedTitle = title.ifEmpty {
                            ctx.getString(R.string.image_picker_section_storage)
                        }

                        FlowCollector(
                            id = title,
                            title = resolvedTitle,
                            cover = items.firstOrNull()?.uri,
                            count = items.size,
                        )
                    }
                    .sortedByDescending(FlowCollector::title)
                    .filter { it.count > 0 }
                    .toList()
            } ?: emptyList()


            val emptyAlbumTitle = when (filter) {
                AssetFilter.PHOTO -> ctx.getString(R.string.image_picker_section_all_photos)
                AssetFilter.VIDEO -> ctx.getString(R.string.video_picker_section_all)
                AssetFilter.PHOTO_AND_VIDEO -> ctx.getString(R.string.image_picker_section_all_photos)
            }

            // The combined entry is always last, even with no albums (count 0, null cover). Its
            // cover comes from the first album after sorting by title, not from the newest item
            // overall.
            return albumBuckets + FlowCollector(
                id = "-1000L", title = emptyAlbumTitle,
                cover = albumBuckets.firstOrNull()?.cover,
                count = albumBuckets.sumOf(FlowCollector::count)
            )
        }
    }
}
