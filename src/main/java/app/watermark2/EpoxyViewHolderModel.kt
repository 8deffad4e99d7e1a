package app.watermark2

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
/* waits for passport.home.HomeItemFactory (createModel, below), which exists nowhere
import passport.home.HomeItemFactory
import app.settings.StockPhotoItemViewBinding
*/

abstract class EpoxyViewHolderModel : EpoxyHolder() {
    /**
     * Null until Epoxy calls bindView.
     */
    var itemView: View? = null

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    /* waits for: passport.home.HomeItemFactory, which exists nowhere (and nothing calls createModel)
    companion object {
        fun createModel(id: Int) =
            StockPhotoItemViewBinding(HomeItemFactory(id, 2))
    }
    */
}
