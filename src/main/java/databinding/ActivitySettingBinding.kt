/*
 * Binds the settings layout, whose root is a LinearLayout. inflate creates the layout detached and
 * finds ten child views through a private extension that forces each lookup to be non-null. The
 * constructor is private, so inflate is the only way to get an instance.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.UnlockProBannerView

/** Views of R.layout.activity_setting that SettingActivity binds. */
class ActivitySettingBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val unlockProBanner: UnlockProBannerView,
    @JvmField val premiumPlanRow: LinearLayout,
    @JvmField val premiumTitle: TextView,
    @JvmField val newBadge: ImageView,
    @JvmField val accountRow: LinearLayout,
    @JvmField val accountEmail: TextView,
    @JvmField val loginRow: LinearLayout,
    @JvmField val watermarkDivider: View,
    @JvmField val watermarkRow: LinearLayout,
) : ViewBinding {

    /**
     * The narrowed return type hands callers the LinearLayout root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * This extension is visible only inside the companion. findViewById yields null for an
         * absent id, and !! turns that into a NullPointerException whose message does not name the
         * id.
         */
        private fun <T : View> View.required(id: Int): T = findViewById<T>(id)!!

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingBinding {
            // With a null parent the root is detached, and the cast fails if the layout's root is
            // not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_setting, null, false) as LinearLayout
            // The type of each required call is inferred from its constructor slot. Keep the id
            // order in step with the parameter order, or inflate fails with ClassCastException.
            return ActivitySettingBinding(
                root,
                root.required(R.id.back_button),
                root.required(R.id.unlock_pro_banner),
                root.required(R.id.premium_plan_row),
                root.required(R.id.premium_title),
                root.required(R.id.new_badge),
                root.required(R.id.account_row),
                root.required(R.id.account_email),
                root.required(R.id.login_row),
                root.required(R.id.watermark_divider),
                root.required(R.id.watermark_row),
            )
        }
    }
}
