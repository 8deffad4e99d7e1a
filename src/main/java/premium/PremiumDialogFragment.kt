/*
 * Shows a bottom sheet that offers a premium purchase. On creation it asks the view model to load
 * plans and refresh purchases. The layout's views are looked up by id into a binding that lives
 * from onCreateView to onDestroyView. Buttons start a purchase of the default plan, open terms and
 * policy, or refresh purchases. After layout the sheet is expanded with a peek height taken from
 * the content. On dismissal, the pro flag of the latest purchase result is sent as a fragment
 * result under "premium_result".
 */
package premium

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.settings.BottomSheetSuperErasePremiumBinding
import app.intent.IntentFactory
import app.outline.ShapeOutlineProvider
import app.text.SpanUtils
import app.view.CornerOutlineProvider
import app.watermark2.AppUtils
import app.watermark2.AppUtils.launchInFragmentScope
import app.watermark2.AppUtils.onGlobalLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R

class PremiumDialogFragment : BaseSheetDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that span.
     */
    private var binding: BottomSheetSuperErasePremiumBinding? = null
    private val requireBinding get() = requireNotNull(binding)

    private val viewModel: PremiumPlanViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so rebuilding only the view does not load plans or refresh
        // purchases again.
        viewModel.loadPlans()
        viewModel.refreshPurchases()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ActionSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_super_erase_premium, container, false)

        // Fails like a generated view binding when a required view is missing
        fun <T : View> bindView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val autoRenewTitle = bindView<TextView>(R.id.auto_renew_title)
        // bottom_view and subtitle are only checked for presence; the binding does not keep them.
        bindView<LinearLayout>(R.id.bottom_view)
        val buy = bindView<TextView>(R.id.buy)
        val close = bindView<ImageView>(R.id.close)
        val lottieAnimationView = bindView<LottieAnimationView>(R.id.lottieAnimationView)
        val priceDes = bindView<TextView>(R.id.price_des)
        val restorePurchase = bindView<TextView>(R.id.restore_purchase)
        bindView<TextView>(R.id.subtitle)
        val termAndPolicy = bindView<TextView>(R.id.term_and_policy)
        val title = bindView<TextView>(R.id.title)
        // Arguments are positional and must follow the order of the binding's constructor.
        binding = BottomSheetSuperErasePremiumBinding(
            view as LinearLayout, 
            autoRenewTitle, 
            buy, 
            close, 
            lottieAnimationView, 
            priceDes, 
            restorePurchase, 
            termAndPolicy, 
            title
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every dismissal, including the close button, and sends the pro flag of
     * purchaseResult as read at that moment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(
            "premium_result",
            bundleOf("bundle_premium_result" to AppUtils.isTrue(viewModel.uiState.value.purchaseResult?.isPro))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.run {
            val context = requireContext()
            val spaStringTitle = context.getString(R.string.popup_super_erase_values_title)
            val strIcon = context.getString(R.string.ai_logo)
            title.text = SpanUtils.buildIconTitle(context, spaStringTitle, strIcon, 30f)
            close.setOnClickListener { dismiss() }
            // Nothing happens while defaultPlan is null, such as before the plan list has loaded.
            buy.setOnClickListener {
                // Play's purchase sheet for the plan picked first; the result goes out on dismissal.
                viewModel.uiState.value.defaultPlan?.let { viewModel.startPurchase(requireActivity(), it, false) }
            }
            termAndPolicy.setOnClickListener {
                IntentFactory.openTermsAndPolicy(context)
            }
            restorePurchase.setOnClickListener {
                // Restore reuses the same purchase refresh that onCreate starts.
                viewModel.refreshPurchases()
            }

            lottieAnimationView.run {
                clipToOutline = true
                outlineProvider = ShapeOutlineProvider(4)
            }
            // Set after the block above, so this CornerOutlineProvider is the outline that clips
            // the animation.
            requireBinding.lottieAnimationView.outlineProvider = CornerOutlineProvider(this@PremiumDialogFragment, 1)
            requireBinding.lottieAnimationView.clipToOutline = true
        }

        // Waits for layout so the content view has a measured height for the peek height.
        view.onGlobalLayout {
            setupBottomSheetBehavior(dialog, BottomSheetBehavior.STATE_EXPANDED, it)
        }

        launchInFragmentScope {
            viewModel.uiState.collectLatest { }
        }

        launchInFragmentScope {
            viewModel.premiumStore.distinctUntilChanged().collectLatest { }
        }

    }

    /** Puts the sheet in [state], peeking at the measured height of [content]. */
    private fun setupBottomSheetBehavior(dialog: Dialog?, state: Int, content: View) {
        // Material's design_bottom_sheet container; with no dialog or no such view, nothing
        // changes.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = state
            // Peek height equals the whole content height, so a collapsed sheet still shows all of
            // it.
            behavior.peekHeight = content.measuredHeight
        }
    }

}
