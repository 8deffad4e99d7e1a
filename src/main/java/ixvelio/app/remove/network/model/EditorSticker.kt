package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** The editor's sticker tabs, as the server (or the bundled fallback) lists them. */
data class EditorSticker(
    @SerializedName("sticker_tab") val stickerTab: List<EditorStickerTab>? = null,
)

/** One sticker tab: its icon and the sticker image URLs. */
data class EditorStickerTab(
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("stickers") val stickers: List<String>,
)
