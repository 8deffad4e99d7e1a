/*
 * Builds a limit notice from DialogCommonBinding in onViewCreated. It hides the icon, sets a fixed
 * title and fixed buttons, and picks the message by media type. Upgrade starts the premium screen
 * for the given service and then closes the dialog; cancel only closes it.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.premium.PremiumPlanIntents
import app.settings.DialogCommonBinding
import ixvelio.app.remove.R

/**
 * Shown when a free user has reached the day's limit for "service" (its arguments, with
 * "media_type"): nothing is saved; upgrading opens the premium screen from that service.
 */
class DailyLimitDialog : DialogFragment() {

    /**
     * Inflated on first access, which is when onCreateView returns its root.
     */
    private val binding by lazy { DialogCommonBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing service becomes an empty string, which is passed on unchanged.
        val service = arguments?.getString("service").orEmpty()
        binding.iconView.isVisible = false
        binding.titleView.setText(R.string.daily_limit_title)
        // Only the exact value "video" picks the video message; any other value, or none, gives
        // the photo message.
        binding.messageView.setText(
            if (arguments?.getString("media_type") == "video") R.string.daily_limit_message_video
            else R.string.daily_limit_message_photo
        )
        binding.primaryButton.setText(R.string.daily_limit_upgrade)
        binding.secondaryButton.setText(R.string.common_cancel)
        binding.primaryButton.setOnClickListener {
            // The activity starts while the fragment is still attached, because requireContext
            // throws once it is detached.
            startActivity(PremiumPlanIntents.createIntent(requireContext(), service))
            dismiss()
        }
        binding.secondaryButton.setOnClickListener { dismiss() }
    }
}
