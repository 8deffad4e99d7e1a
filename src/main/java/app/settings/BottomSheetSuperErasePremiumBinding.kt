package app.settings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** Views of R.layout.bottom_sheet_super_erase_premium that PremiumDialogFragment keeps. */
class BottomSheetSuperErasePremiumBinding(
    @JvmField val root: LinearLayout,
    @JvmField val autoRenewTitle: TextView,
    @JvmField val buy: TextView,
    @JvmField val close: ImageView,
    @JvmField val lottieAnimationView: LottieAnimationView,
    @JvmField val priceDes: TextView,
    @JvmField val restorePurchase: TextView,
    @JvmField val termAndPolicy: TextView,
    @JvmField val title: TextView
)
