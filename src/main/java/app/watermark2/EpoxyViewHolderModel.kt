package app.watermark2

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import passport.home.HomeItemFactory
import app.settings.StockPhotoItemViewBinding

abstract class EpoxyViewHolderModel : EpoxyHolder() {
    /**
     * Null until Epoxy calls bindView.
     */
    var itemView: View? = null

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    companion object {
        fun createModel(id: Int) =
            StockPhotoItemViewBinding(HomeItemFactory(id, 2))
    }
}
