package app.asset.thumbnail

import app.config.SnapService
import app.gallery.Album
import app.gallery.MediaAsset
import app.paging.PageInfo
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import picker.ViewState

/**
 * What the picker screen shows: its config, the album whose assets are listed and the tool it
 * picks for.
 */
data class PickerUiState(
    val config: AssetPickerConfig,
    val selectedAlbum: Album? = null,
    val assets: List<MediaAsset> = emptyList(),
    val currentState: ViewState = ViewState.GALLERY,
    val service: SnapService? = null,
    /** The album's whole length, when known (TemplateTitleLambda). */
    val pageInfo: PageInfo? = null,
)

/**
 * What the screen tells the view model.
 */
sealed class UiEvent {
    data class SelectAlbum(val album: Album) : UiEvent()
    data class RemoveSelectedAsset(val asset: MediaAsset) : UiEvent()
}
