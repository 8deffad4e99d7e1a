package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoItem

/** Stock photo search reply. */
data class StockSearchResponse(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("photos") val photos: List<StockPhotoItem>? = null
)
