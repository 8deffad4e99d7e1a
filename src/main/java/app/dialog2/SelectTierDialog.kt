package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.premium.PremiumPlanIntents
import app.settings.DownloadEnhanceImageSelectionDialogBinding
import ixvelio.app.remove.R

/**
 * The save-quality choice shown to free users: the free tier saves through [listener]; the best
 * quality is Pro and opens the premium screen ("select_tier_popup").
 */
class SelectTierDialog : DialogFragment() {

    /** Runs the save once the free tier is picked. */
    var listener: (() -> Any?)? = null

    private val binding by lazy { DownloadEnhanceImageSelectionDialogBinding.inflate(layoutInflater) }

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
        binding.closeImage.setOnClickListener { dismiss() }
        binding.freeLayout.setOnClickListener {
            dismiss()
            listener?.invoke()
        }
        binding.proLayout.setOnClickListener {
            startActivity(PremiumPlanIntents.createIntent(requireContext(), "select_tier_popup"))
            dismiss()
        }
    }
}
