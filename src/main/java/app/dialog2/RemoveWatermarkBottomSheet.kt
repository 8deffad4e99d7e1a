package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics.AnalyticsHolder
import app.asset.thumbnail.DispatchLambda
import app.settings.RemoveWatermarkBinding
import app.sheet.ActionSheetDialog
import app.sheet.BaseSheetDialog
import app.watermark2.AppUtils
import com.android.billingclient.api.q_2
import ixvelio.app.remove.R
import ui.loader.AdManager

/**
 * Bottom sheet with three choices, handled by WatermarkPopupClickListener by type: close (0), the
 * IntentHelper activity (1) and the ads path (2).
 */
class RemoveWatermarkBottomSheet : BaseSheetDialog() {

    /**
     * Built on the first getViewModel call. SYNCHRONIZED makes concurrent first calls share one
     * instance.
     */
    private val lazyViewModel = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            DispatchLambda(this, 17)
    ) as Lazy<AdManager>

    private var binding: RemoveWatermarkBinding? = null

    fun getViewModel() = lazyViewModel.value

    /**
     * Throws until onCreateView has set the binding. It is never cleared here, so later calls keep
     * returning the last view's binding.
     */
    fun getBinding() = binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation.
        AnalyticsHolder.instance().analytics.zzy("LOGO_REMOVE_POPUP_LAUNCH", Bundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ActionSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_remove_watermark, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by id
        var missingId = R.id.bottom_space
        if ((q_2.k(R.id.bottom_space, view) as Space?) != null) {
            missingId = R.id.close
            val close = q_2.k(R.id.close, view) as ImageView?
            if (close != null) {
                missingId = R.id.earn_save_des
                if ((q_2.k(R.id.earn_save_des, view) as TextView?) != null) {
                    missingId = R.id.earn_save_des_pro
                    if ((q_2.k(R.id.earn_save_des_pro, view) as TextView?) != null) {
                        missingId = R.id.earn_save_title
                        if ((q_2.k(R.id.earn_save_title, view) as TextView?) != null) {
                            missingId = R.id.earn_save_title_pro
                            if ((q_2.k(R.id.earn_save_title_pro, view) as TextView?) != null) {
                                missingId = R.id.error_image
                                if ((q_2.k(R.id.error_image, view) as ImageView?) != null) {
                                    // The icon and title ids come from com.inmobi.ads.R, so the
                                    // layout must use those same ids.
                                    missingId = com.inmobi.ads.R.id.icon
                                    if ((q_2.k(com.inmobi.ads.R.id.icon, view) as ImageView?) != null) {
                                        missingId = R.id.icon_pro
                                        if ((q_2.k(R.id.icon_pro, view) as ImageView?) != null) {
                                            missingId = R.id.remove_limit
                                            val removeLimit = q_2.k(R.id.remove_limit, view) as ConstraintLayout?
                                            if (removeLimit != null) {
                                                missingId = com.inmobi.ads.R.id.title
                                                if ((q_2.k(com.inmobi.ads.R.id.title, view) as TextView?) != null) {
                                                    missingId = R.id.watch_ads
                                                    val watchAds = q_2.k(R.id.watch_ads, view) as ConstraintLayout?
                                                    if (watchAds != null) {
                                                        // Only close, removeLimit and watchAds are kept. The
                                                        // other views are checked for presence only.
                                                        binding = RemoveWatermarkBinding(
                                                                view as ConstraintLayout, close, removeLimit, watchAds
                                                        )
                                                        return getBinding().root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().close.setOnClickListener(WatermarkPopupClickListener(this, 0))
        getBinding().removeLimit.setOnClickListener(WatermarkPopupClickListener(this, 1))
        getBinding().watchAds.let {
            // Visibility is read from "SHOW_WATCH_ADS_OPTION" once per view creation. The click
            // listener below is attached even while the button is hidden.
            val isEnable = q_2.m().c("SHOW_WATCH_ADS_OPTION")
            it.isVisible = isEnable
        }
        getBinding().watchAds.setOnClickListener(WatermarkPopupClickListener(this, 2))
        // WatermarkSheetCallback type 0 casts its argument to View, so the value passed here must
        // be a View.
        AppUtils.onGlobalLayout(view, WatermarkSheetCallback(this, 0))
    }

}
