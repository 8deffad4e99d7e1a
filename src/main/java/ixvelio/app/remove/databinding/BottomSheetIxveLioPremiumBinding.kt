/*
 * Binds the premium bottom sheet's root, already inflated by the caller, to typed fields for its
 * pager, texts and buttons. Nothing is inflated here, so the caller owns inflation and attachment.
 */
package ixvelio.app.remove.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.remove.R

/** Views of R.layout.bottom_sheet_snap_edit_premium that PremiumBottomSheet binds. */
class BottomSheetIxveLioPremiumBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backdropPager: ViewPager2,
    @JvmField val close: ImageView,
    @JvmField val title: TextView,
    @JvmField val priceDes: TextView,
    @JvmField val buy: TextView,
    @JvmField val autoRenewTitle: TextView,
    @JvmField val tvSeeAll: TextView,
) {
    companion object {
        /**
         * This lets Java call bind on the class without going through Companion.
         */
        @JvmStatic
        fun bind(view: View): BottomSheetIxveLioPremiumBinding = BottomSheetIxveLioPremiumBinding(
            view as LinearLayout,
            view.requireViewById(R.id.backdrop_pager),
            view.requireViewById(R.id.close),
            view.requireViewById(R.id.title),
            view.requireViewById(R.id.price_des),
            view.requireViewById(R.id.buy),
            view.requireViewById(R.id.auto_renew_title),
            view.requireViewById(R.id.tv_see_all),
        )
    }
}
