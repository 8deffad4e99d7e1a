package ixvelio.app.remove.screen.editor.stickers.pager

/** One sticker of a tab page, by its image URL. */
data class StickerPageItem(val url: String)
