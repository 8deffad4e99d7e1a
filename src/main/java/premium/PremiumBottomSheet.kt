/*
 * Shows the premium plan as a Material bottom sheet: onCreate asks the view model to load plans
 * and observe state, and onViewCreated wires the close, see-all and buy buttons and fills the
 * image pager. Collecting planState rewrites the buy label, renewal subtitle and price line
 * whenever a plan arrives, and closes the sheet as soon as the subscription reports pro. The
 * binding lives only between onCreateView and onDestroyView, so all view access must happen inside
 * that window.
 */
package premium

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.watermark2.AppUtils.launchInFragmentScope
import app.watermark2.AppUtils.onGlobalLayout
import formatting.PeriodFormatter
import results.IntentFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetIxveLioPremiumBinding
import textstyle.highlight

class PremiumBottomSheet : BaseSheetDialog() {

    private val viewModel: PremiumPlanViewModel by viewModel()

    private var _binding: BottomSheetIxveLioPremiumBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, instead of touching a stale
     * view.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadPlans()
        viewModel.observeUiState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with ActionSheetStyle instead of the default bottom sheet theme.
        return ActionSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.bottom_sheet_snap_edit_premium,
            container, false
        )
        _binding = BottomSheetIxveLioPremiumBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself may survive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.popup_premium_plan_title)
        binding.title.text = highlight(requireContext(), title, "Pro", 24f)

        binding.close.setOnClickListener {
            dismiss()
        }
        val adapter = PremiumImageAdapter()
        adapter.images = emptyList()
        adapter.images = listOf(
            R.drawable.im_bts_premium_1,
            R.drawable.im_bts_premium_2,
            R.drawable.im_bts_premium_3,
            R.drawable.im_bts_premium_4
        )
        adapter.notifyDataSetChanged()
        binding.backdropPager.adapter = adapter

        binding.tvSeeAll.setOnClickListener {
            // Reports the see-all request through IntentFactory.setResult under the premium_result
            // key with bundle_see_all_plan set to true, then closes the sheet.
            IntentFactory.setResult(bundleOf("bundle_see_all_plan" to true), "premium_result", this)
            dismiss()
        }

        binding.buy.setOnClickListener {
            // Play's purchase sheet for the plan shown; the sheet closes once the user is pro.
            viewModel.planState.value.plan?.let { viewModel.startPurchase(requireActivity(), it, false) }
        }

        // Expand the sheet once the content has been measured, peeking at its full height
        view.onGlobalLayout {
            // Looks up Material's design_bottom_sheet container; if the dialog or the container is
            // missing, nothing is changed.
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = it.measuredHeight
            }
        }

        launchInFragmentScope {
            // Plan and subscription are handled independently: a null plan skips all label
            // updates, and a null subscription leaves the sheet open.
            viewModel.planState.collectLatest {
                it.plan?.apply {
                    // Lifetime is tested before trial, so a plan that reports both gets the
                    // one-time purchase label.
                    val strButton = when {
                        isLifetime() -> {
                            getString(R.string.premium_plan_purchase_button)
                        }
                        isTrial() -> {
                            getString(R.string.premium_plan_subscribe_button_with_trial)
                        }
                        else -> {
                            getString(R.string.premium_plan_subscribe_button)
                        }
                    }
                    binding.buy.text = strButton

                    // One-time purchases say so, while every recurring plan gets the
                    // cancel-anytime line.
                    val des = if (isLifetime()) {
                        getString(R.string.premium_plan_subtitle_one_time_purchase)
                    } else {
                        getString(R.string.premium_plan_prompt_cancel_anytime)
                    }
                    binding.autoRenewTitle.text = des

                    // Set visible on each plan emission, whichever branch below supplies its text.
                    binding.priceDes.visibility = View.VISIBLE
                    binding.priceDes.text = when {
                        isLifetime() -> {
                            price()
                        }
                        isTrial() -> {
                            // The trial length in words is the first format argument, and the
                            // trial price joined with the billing period is the second.
                            val period = PeriodFormatter.format(resources, trialPeriod())
                            val price1 = trialPrice()
                            // The billing period in words after the price, as the plain price reads
                            // below ("$29.99 / 1 year").
                            val priceText = "/ " + PeriodFormatter.format(resources, period())
                            getString(
                                R.string.premium_plan_prompt_free_trial,
                                period,
                                "$price1 $priceText"
                            )
                        }
                        else -> {
                            val period = PeriodFormatter.format(resources, period())
                            // If the formatter returns an empty string, billingPeriod() is shown
                            // as it is, so the line never ends in a bare slash; a price of $4.99
                            // with the period 1 month reads "$4.99 / 1 month".
                            val priceOut = "${price()} / ${period.takeIf { it.isNotEmpty() } ?: billingPeriod()}"
                            priceOut
                        }
                    }
                }
                it.subscription?.apply {
                    if (isPro) {
                        // The state-loss variant stops a pro update that arrives after the
                        // fragment has saved its state from throwing.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        launchInFragmentScope {
            viewModel.uiEvent.filterNotNull().collectLatest {
            }
        }

    }

}
