/*
 * Reads albums and assets from MediaStore for photos, videos or both, as chosen by AssetFilter.
 * queryAlbums groups rows by bucket name into Album entries and then adds a combined album with id
 * "-1000L". queryAssets accepts such an id back: "-1000L" drops the bucket condition, and an empty
 * id selects rows without a bucket. observeAlbum wraps queryAssets in a cold flow that queries on
 * the IO dispatcher once per collection and emits one list, so later MediaStore changes are not
 * followed.
 */
package app.gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.content.ContentUris
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ixvelio.app.remove.R

class MediaStoreQuery(val context: Context) {

    fun observeAlbum(album: String, type: AssetFilter): Flow<List<MediaAsset>> {
        return flow { emit(queryAssets(this@MediaStoreQuery, album, type)) }.flowOn(Dispatchers.IO)
    }

    companion object {
        /**
         * Column order is relied on: queryAssets reads positions 0 to 2 as id, name and date, 3 as
         * duration and 4 as media type.
         */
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

        /**
         * Position 1 is the bucket name, not the file name; MediaCursorMapper stores it as the
         * item's name, and that is what queryAlbums groups by.
         */
        val ALBUM_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED
        )

        internal fun queryAlbums(
            query: MediaStoreQuery,
            filter: AssetFilter
        ): List<Album> {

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

            // The combined query keeps only images and videos, with the same type codes as
            // queryAssets, and unlike the single-type queries it does not exclude TIFF.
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

            // A null cursor yields no buckets, but the combined album is still appended, with
            // count 0 and no cover.
            val albumBuckets: List<Album> = cursor?.use { c ->
                val idColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[0])
                val nameColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[1])
                val dateColumn = c.getColumnIndexOrThrow(ALBUM_PROJECTION[2])

                // The sequence yields the same cursor object each time, so each row must be mapped
                // before the next moveToNext. That holds because sequence stages run element by
                // element, and groupBy consumes all rows while the cursor is still open inside
                // use.
                generateSequence { c.takeIf { it.moveToNext() } }
                    .map(MediaCursorMapper(idColumn, collection, nameColumn, dateColumn))
                    .groupBy { it.name.trim() }
                    .map { (title, items) ->
                        val resolvedTitle = title.ifEmpty {
                            // Only the title is replaced; the id stays "", which queryAssets turns
                            // into a bucket IS NULL condition.
                            ctx.getString(R.string.image_picker_section_storage)
                        }

                        // Rows arrive newest-added first, so each group's first item supplies the
                        // cover; albums are then sorted by resolved title, descending.
                        Album(
                            id = title,
                            title = resolvedTitle,
                            cover = items.firstOrNull()?.uri,
                            count = items.size,
                        )
                    }
                    .sortedByDescending(Album::title)
                    .filter { it.count > 0 }
                    .toList()
            } ?: emptyList()


            // For PHOTO_AND_VIDEO the combined album reuses the all-photos title.
            val emptyAlbumTitle = when (filter) {
                AssetFilter.PHOTO -> ctx.getString(R.string.image_picker_section_all_photos)
                AssetFilter.VIDEO -> ctx.getString(R.string.video_picker_section_all)
                AssetFilter.PHOTO_AND_VIDEO -> ctx.getString(R.string.image_picker_section_all_photos)
            }

            // Example: buckets "Camera" with 10 items and "Screenshots" with 5 sort as Screenshots
            // then Camera. The combined album follows last, with count 15 and the Screenshots
            // cover.
            return albumBuckets + Album(
                id = "-1000L", title = emptyAlbumTitle,
                cover = albumBuckets.firstOrNull()?.cover,
                count = albumBuckets.sumOf(Album::count)
            )
        }
        /**
         * The assets of one album, newest first. "-1000L" is the combined album, and an empty
         * name the rows without a bucket; TIFF rows are left out as in queryAlbums.
         */
        internal fun queryAssets(query: MediaStoreQuery, album: String, filter: AssetFilter): List<MediaAsset> {
            val collection = when (filter) {
                AssetFilter.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                AssetFilter.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                AssetFilter.PHOTO_AND_VIDEO -> MediaStore.Files.getContentUri("external")
            }
            val projection = when (filter) {
                AssetFilter.PHOTO -> IMAGE_PROJECTION
                AssetFilter.VIDEO -> VIDEO_PROJECTION
                AssetFilter.PHOTO_AND_VIDEO -> MEDIA_PROJECTION
            }
            // Conditions and args are built in step, so each ? lines up with its argument. For
            // example, PHOTO with "Camera" gives "mime_type != ? AND bucket_display_name = ?" with
            // the TIFF MIME type and then "Camera". PHOTO_AND_VIDEO with "-1000L" gives only
            // "media_type IN (?, ?)" with "1" and "3".
            val conditions = ArrayList<String>()
            val args = ArrayList<String>()
            if (filter == AssetFilter.PHOTO_AND_VIDEO) {
                conditions += "media_type IN (?, ?)"
                args += listOf("1", "3")
            } else {
                conditions += "mime_type != ?"
                args += MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""
            }
            if (album.isEmpty()) {
                conditions += "bucket_display_name IS NULL"
            } else if (album != "-1000L") {
                conditions += "bucket_display_name = ?"
                args += album
            }
            val cursor = query.context.contentResolver.query(
                collection, projection, conditions.joinToString(" AND "), args.toTypedArray(),
                "date_added DESC"
            ) ?: return emptyList()
            return cursor.use { c ->
                val idIndex = c.getColumnIndexOrThrow(projection[0])
                val nameIndex = c.getColumnIndexOrThrow(projection[1])
                val dateIndex = c.getColumnIndexOrThrow(projection[2])
                // Null for IMAGE_PROJECTION, which has no fourth column; typeIndex likewise exists
                // only for MEDIA_PROJECTION.
                val durationIndex = projection.getOrNull(3)?.let { c.getColumnIndexOrThrow(it) }
                val typeIndex = projection.getOrNull(4)?.let { c.getColumnIndexOrThrow(it) }
                val assets = ArrayList<MediaAsset>()
                while (c.moveToNext()) {
                    val id = c.getLong(idIndex)
                    // In the Files table media type 1 is an image and 3 a video.
                    val type = when {
                        typeIndex != null -> if (c.getInt(typeIndex) == 1) AssetType.PHOTO else AssetType.VIDEO
                        // Without a type column, the filter alone decides the type.
                        filter == AssetFilter.VIDEO -> AssetType.VIDEO
                        else -> AssetType.PHOTO
                    }
                    // Rows from the Files table also get an images or videos Uri, chosen by their
                    // type.
                    val base = if (type == AssetType.PHOTO) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // A missing name becomes "" and a missing duration 0L, photos included, so
                    // duration is never null here, while a missing date stays null.
                    assets += MediaAsset(
                        id, ContentUris.withAppendedId(base, id), c.getString(nameIndex) ?: "",
                        if (c.isNull(dateIndex)) null else c.getLong(dateIndex),
                        durationIndex?.let { if (c.isNull(it)) 0L else c.getLong(it) } ?: 0L, type, false
                    )
                }
                assets
            }
        }
    }
}
