package ixvelio.app.remove.screen.editor.customview

/** The text and sticker layers on the canvas, by view id. */
data class StickerState(val ids: List<Int> = emptyList())
