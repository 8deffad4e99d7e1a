/*
 * Holds picker state: all albums plus the selected one, or null.
 */
package app.edit.upload

import app.gallery.Album

data class ImagePickerUiModel(
    val allAlbums: List<Any> = listOf(),
    val selectedAlbum: Album? = null,
)
