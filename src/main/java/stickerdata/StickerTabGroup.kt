package stickerdata

import ixvelio.app.remove.screen.editor.stickers.StickerItem

/** The sticker menu's tabs, the recent tab first. */
data class StickerTabGroup(val tabs: List<StickerItem>)
