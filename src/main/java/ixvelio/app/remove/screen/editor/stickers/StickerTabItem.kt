package ixvelio.app.remove.screen.editor.stickers

import ixvelio.app.remove.screen.editor.stickers.pager.StickerPageItem

/** A tab of the sticker menu: its icon and its stickers. */
data class StickerTabItem(
    val iconUrl: String,
    val stickers: List<StickerPageItem>,
)
