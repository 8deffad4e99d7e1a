/*
 * A bottom sheet that shows tabbed pages for choosing a layer source, publishes the chosen item as
 * a fragment result and then closes. onCreateView looks up every required child view and builds
 * the binding, and onViewCreated wires the tab strip, view pager, buttons, view model flows and
 * sheet sizing. The view model is shared with the pages, and its flows drive the titles, the back
 * button and the final result. Subclasses change the tab list, titles, request name and result
 * key. The binding exists only after onCreateView, so updateTitles and updateStockBadge must not
 * run before it.
 */
package app.viewmodel

import a8.PqB.mboUjlaA
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import callbacks.TabClickCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mbridge.msdk.thrid.okhttp.internal.SB.jvim
import databinding.InsertLayerBottomSheetBinding
import flows.collectWithLifecycle
import kotlinx.coroutines.launch
import layer.LayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.IntentFactory
import sheets.SheetStateCallback
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import ui.buttonBackground
import utils.unboxBoolean

open class InsertLayerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Made on first use, which must be on the main thread, as every use here is. The pages share
     * it (they ask their parent fragment, this sheet, for it).
     */
    val viewModel: LayerViewModel by viewModel()
    private var selectedTab = InsertLayerTab.GALLERY
    /**
     * The default tab list reads selectedTab during construction, so GALLERY comes first.
     */
    private val tabs = listOf(selectedTab, InsertLayerTab.GRAPHIC, InsertLayerTab.STOCK)

    /**
     * Lazy, so getTabs() runs after construction, when a subclass's own tab list is already
     * initialized. The pages are this sheet's children (they ask it for the shared view model).
     */
    private val adapter by lazy { TabsAdapter(this, getTabs()) }
    /**
     * Built from getTabs(), the same list the pager adapter uses, so a strip position and a pager
     * page index refer to the same tab.
     */
    internal val tabController by lazy {
        TabEpoxyController().apply {
            setItems(getTabs())
            setCallback(TabClickCallback(this@InsertLayerBottomSheetFragment, 5))
        }
    }

    /**
     * Assigned only in onCreateView once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InsertLayerBottomSheetBinding

    /**
     * Runs on every dismissal, after the superclass handling; null means nothing extra happens.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Title for every page except stock, chosen by the KEY_NEW_LAYER argument.
     */
    open fun titleText(): String =
        if (isNewLayer()) getString(R.string.common_insert_layer) else getString(R.string.common_replace_layer)

    /**
     * A blank view model title, such as "" or "  ", falls back to the insert or replace string
     * resource.
     */
    open fun stockTitle(): String {
        val s: String = viewModel.stockTitle.value
        return s.takeIf { !it.isBlank() }
            ?: getString(if (isNewLayer()) R.string.insert_layer_insert_stock_title else R.string.insert_layer_replace_stock_title)
    }

    open fun getTabs(): List<InsertLayerTab> = tabs

    /**
     * Appended to an event name prefix at the end of onViewCreated.
     */
    open fun getRequestName(): String = if (isNewLayer()) "INSERT_IMAGE" else jvim.RaOwQTyWX

    /**
     * onViewCreated casts the dialog to BottomSheetDialog, so an override must still return one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a FrameLayout or the cast throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.insert_new_layer_bottom_sheet_fragment, null, false)
        val layout = view as FrameLayout
        // the id of the last looked-up view is reported when it is missing
        var missingId = R.id.btn_done
        // The views are checked in a fixed order, and the first missing one ends the chain.
        val btnDone = ViewBindings.findChildViewById<View>(view, R.id.btn_done) as TextView?
        if (btnDone != null) {
            missingId = R.id.btn_expand
            val btnExpand = ViewBindings.findChildViewById<View>(view, R.id.btn_expand) as ImageView?
            if (btnExpand != null) {
                missingId = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
                if (ivBack != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView?
                    if (ivClose != null) {
                        missingId = R.id.ll_bottom_tab
                        val llBottomTab = ViewBindings.findChildViewById<View>(view, R.id.ll_bottom_tab) as LinearLayout?
                        if (llBottomTab != null) {
                            missingId = R.id.rcv_tab
                            val rcvTab = ViewBindings.findChildViewById<View>(view, R.id.rcv_tab) as EpoxyRecyclerView?
                            if (rcvTab != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                                if (title != null) {
                                    missingId = R.id.title_full_screen
                                    val titleFullScreen = ViewBindings.findChildViewById<View>(view, R.id.title_full_screen) as TextView?
                                    if (titleFullScreen != null) {
                                        missingId = R.id.view_indicator
                                        val viewIndicator = ViewBindings.findChildViewById<View>(view, R.id.view_indicator) as View?
                                        if (viewIndicator != null) {
                                            missingId = R.id.view_top
                                            // view_top is only checked for presence and is not
                                            // stored in the binding.
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.view_top) as LinearLayout?) != null) {
                                                missingId = R.id.viewpager
                                                val viewpager = ViewBindings.findChildViewById<View>(view, R.id.viewpager) as ViewPager2?
                                                if (viewpager != null) {
                                                    // The root FrameLayout fills both of the first two
                                                    // slots of the binding.
                                                    binding = InsertLayerBottomSheetBinding(
                                                        layout, layout, btnDone, btnExpand, ivBack, ivClose,
                                                        llBottomTab, rcvTab, title, titleFullScreen,
                                                        viewIndicator, viewpager
                                                    )
                                                    return binding.root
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
        // For example, if rcv_tab is missing, missingId still holds R.id.rcv_tab, and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim flag each time the sheet starts, so content behind it is not darkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rcvTab.setController(tabController)
        binding.rcvTab.setItemSpacingDp(8)
        tabController.setSelectedItem(selectedTab)
        // Seeds the shared view model with the start tab so the pages see the same tab as the
        // strip.
        viewModel.currentTab.value = selectedTab

        binding.viewpager.adapter = adapter
        // Swiping is off, so pages change only through setCurrentItem calls.
        binding.viewpager.setUserInputEnabled(false)
        // With three tabs, every page is created at once and kept, because each lies within three
        // of the current page.
        binding.viewpager.setOffscreenPageLimit(3)
        // With ReplaceBackground's list, GALLERY is at index 1, so the pager starts on page 1; a
        // list without GALLERY gives -1, which falls back to 0.
        binding.viewpager.setCurrentItem(getTabs().indexOf(selectedTab).takeIf { it != -1 } ?: 0)
        binding.viewpager.registerOnPageChangeCallback(androidx.viewpager2.widget.b_2(this, 1))

        // each handler also builds an event bundle that is never sent
        buttonBackground(binding.btnExpand) {
            (dialog as BottomSheetDialog).behavior
                .setState(BottomSheetBehavior.STATE_EXPANDED)
            Bundle()
        }
        // Done and close both only dismiss, which then triggers onDismissCallback through
        // onDismiss.
        buttonBackground(binding.btnDone) {
            dismiss()
            Bundle()
        }

        buttonBackground(binding.ivClose) {
            dismiss()
            Bundle()
        }

        buttonBackground(binding.ivBack) {
            // tryEmit does not wait; an event that can't be taken at once is not delivered.
            viewModel.backEvent.tryEmit(Unit)
            Bundle()
        }

        // Each chosen item is published and then closes the sheet, so one pick ends the sheet.
        viewModel.selectedData.collectWithLifecycle(viewLifecycleOwner) {
            publishResult(it)
            dismiss()
        }

        // The flag alone isn't enough; the back button shows only while the current page is the
        // stock tab.
        viewModel.backVisible.collectWithLifecycle(viewLifecycleOwner) {
            updateStockBadge(it)
        }

        // The emitted value is ignored; updateTitles rereads it through stockTitle() when the
        // stock page is current.
        viewModel.stockTitle.collectWithLifecycle(viewLifecycleOwner) {
            updateTitles()
        }

        (dialog as BottomSheetDialog)
            .behavior.run {
                // Collapsed height is half the screen; for example, a 2000 px screen gives a 1000
                // px peek.
                peekHeight = halfScreenHeight
                addBottomSheetCallback(SheetStateCallback(this@InsertLayerBottomSheetFragment, 1))
            }

        // Once shown, the pager's bottom padding becomes the sheet's top offset plus the bottom
        // bar height; for example, a top of 1000 and a dimension of 150 give 1150 px.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                binding.viewpager.setPadding(
                    0, 0, 0,
                    bottomSheet.top + resources
                        .getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height)
                )
            }
        }

        // The pager height is the screen height minus the top dimension, and the bottom tab bar is
        // placed at half the screen minus its height; for example, 2000 px and 150 give y = 850.
        lifecycleScope.launch {
            binding.viewpager.updateLayoutParams<ViewGroup.LayoutParams> {
                height =
                    screenHeight - resources
                        .getDimensionPixelSize(R.dimen.insert_replace_layer_top_height)
            }
            binding.llBottomTab.y =
                (halfScreenHeight - resources
                    .getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height))
                    .toFloat()
        }

        // event name and bundle are built but not sent
        val eventName = mboUjlaA.SMoD + getRequestName()
        Bundle()
    }

    /**
     * Sends the item under "data", keyed by "InsertNewLayerBottomSheetFragment"; subclasses change
     * the key.
     */
    open fun publishResult(data: Parcelable) {
        IntentFactory.setResult(
            bundleOf(
                "data" to data
            ), "InsertNewLayerBottomSheetFragment", this
        )
    }

    /**
     * Bundle.getBoolean returns false for an absent key; with no arguments, null is passed to
     * unboxBoolean.
     */
    fun isNewLayer(): Boolean = arguments?.getBoolean("KEY_NEW_LAYER").unboxBoolean()

    /**
     * Lazy and resource-based, so it is first read in onViewCreated, when the fragment is
     * attached.
     */
    private val halfScreenHeight: Int by lazy { screenHeight / 2 }

    private val screenHeight: Int by lazy { resources.displayMetrics.heightPixels }

    /**
     * The pager index selects the tab from getTabs(), which matches the pager pages because the
     * adapter uses the same list; both title views get the same text.
     */
    fun updateTitles() {
        val title: String? =
            when (getTabs()[binding.viewpager.currentItem]) {
                InsertLayerTab.STOCK -> stockTitle()
                else -> titleText()
            }
        binding.title.text = title
        binding.titleFullScreen.text = title
    }

    /**
     * For example, visible true while the gallery page is current still hides the button.
     */
    fun updateStockBadge(visible: Boolean) {
        binding.ivBack.isVisible =
            visible && getTabs()[binding.viewpager.currentItem] == InsertLayerTab.STOCK
    }
}
