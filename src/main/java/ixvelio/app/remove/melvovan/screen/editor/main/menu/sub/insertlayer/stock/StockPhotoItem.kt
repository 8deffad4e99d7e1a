package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.google.gson.annotations.SerializedName

/** A stock photo: its id, title and image URL. */
data class StockPhotoItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)
