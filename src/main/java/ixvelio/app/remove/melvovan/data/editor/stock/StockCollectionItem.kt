package ixvelio.app.remove.melvovan.data.editor.stock

import serialization.JsonKey

/** A stock photo collection: its id, title and cover picture. */
data class StockCollectionItem(
    @JsonKey("id") val id: String = "",
    @JsonKey("title") val title: String? = null,
    @JsonKey("preview_url") val previewUrl: String? = null,
)
