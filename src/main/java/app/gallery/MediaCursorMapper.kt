/*
 * Turns a cursor's current row into a MediaItem. The caller resolves the column indexes once and
 * uses this object as a map step over the rows.
 */
package app.gallery

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import app.config.MediaItem

class MediaCursorMapper(
    private val idColumn: Int, private val baseUri: Uri,
    private val nameColumn: Int,
    private val dateColumn: Int,
) : (Cursor) -> MediaItem {
    override fun invoke(cursor: Cursor): MediaItem {
        val id = cursor.getLong(idColumn)
        // A missing name becomes "", so such rows group together.
        val name = (if (cursor.isNull(nameColumn)) null else cursor.getString(nameColumn)) ?: ""
        val dateTaken = cursor.getLong(dateColumn)
        // Example: id 42 gives the base Uri with "/42" appended.
        val uri = ContentUris.withAppendedId(baseUri, id)
        return MediaItem(name = name, dateTaken = dateTaken, uri = uri)
    }
}
