/*
 * Shows a bottom sheet with two ways to drop the watermark: opening the IntentHelper screen, or an
 * option routed through AdManager. onCreateView inflates bottom_sheet_remove_watermark, checks
 * each required child, and keeps the close button and the two option layouts in
 * RemoveWatermarkBinding. onViewCreated then attaches WatermarkPopupClickListener with type 0, 1
 * or 2 to those views. The AdManager option shows only when a remote config flag allows it, and
 * AdManager itself is injected lazily. After layout, WatermarkSheetCallback expands the sheet to
 * the content's measured height.
 */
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
import androidx.viewbinding.ViewBindings
import app.settings.RemoveWatermarkBinding
import app.watermark2.AppUtils.onGlobalLayout
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import org.koin.android.ext.android.inject
import ui.loader.AdManager

class RemoveWatermarkBottomSheet : BaseSheetDialog() {

    /**
     * Resolved through Koin on first access only, with synchronized initialisation, so no
     * AdManager is fetched unless getViewModel is called.
     */
    private val lazyViewModel: Lazy<AdManager> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var binding: RemoveWatermarkBinding? = null

    fun getViewModel() = lazyViewModel.value

    /**
     * Valid only after onCreateView has succeeded; any earlier call throws
     * IllegalArgumentException.
     */
    fun getBinding() = binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Firebase.analytics.logEvent("LOGO_REMOVE_POPUP_LAUNCH", Bundle())
    }

    /**
     * Uses ActionSheetStyle for the Material bottom sheet dialog instead of the default theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ActionSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_remove_watermark, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by id
        var missingId = R.id.bottom_space
        // The first missing view stops the chain, and its id is the one the exception names.
        if (ViewBindings.findChildViewById<Space>(view, R.id.bottom_space) != null) {
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                missingId = R.id.earn_save_des
                if (ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_des) != null) {
                    missingId = R.id.earn_save_des_pro
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_des_pro) != null) {
                        missingId = R.id.earn_save_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_title) != null) {
                            missingId = R.id.earn_save_title_pro
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_title_pro) != null) {
                                missingId = R.id.error_image
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.error_image) != null) {
                                    // The layout must have views with the icon and title ids.
                                    missingId = R.id.icon
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                                        missingId = R.id.icon_pro
                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_pro) != null) {
                                            missingId = R.id.remove_limit
                                            val removeLimit = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.remove_limit)
                                            if (removeLimit != null) {
                                                missingId = R.id.title
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                                    missingId = R.id.watch_ads
                                                    val watchAds = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.watch_ads)
                                                    if (watchAds != null) {
                                                        // Only close, removeLimit and watchAds are kept; the
                                                        // other views are required but are not touched after
                                                        // this check.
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
        // Reached only when a lookup failed; missingId holds the id being searched at that point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().close.setOnClickListener(WatermarkPopupClickListener(this, 0))
        getBinding().removeLimit.setOnClickListener(WatermarkPopupClickListener(this, 1))
        getBinding().watchAds.let {
            // Read from Firebase Remote Config each time the view is created; a key with no value
            // returns false, which hides the option.
            val isEnable = FirebaseRemoteConfig.getInstance().getBoolean("SHOW_WATCH_ADS_OPTION")
            it.isVisible = isEnable
        }
        // The listener is attached even when the option is hidden, and a gone view receives no
        // clicks.
        getBinding().watchAds.setOnClickListener(WatermarkPopupClickListener(this, 2))
        // After layout, WatermarkSheetCallback type 0 expects this view, expands the sheet and
        // sets the peek height to the view's measured height, which is known only once layout has
        // run.
        view.onGlobalLayout(WatermarkSheetCallback(this, 0))
    }

}
