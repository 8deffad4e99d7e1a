package ixvelio.app.remove.screen.home

import serialization.tree.DeferredAction
import app.binding.EditorActionInvoker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config2.EnhanceTaskRepository
import app.editor.core.ActivityHost
import app.gallery.AssetFilter
import app.home.ComposeLambda
import app.home.HandleIntentUri
import app.home.HomeNavigationHandler
import app.home.KoinServiceProvider
import app.home.LimitedDealPopup
import app.home.LimitedDealViewModel
import app.home.SaveCounterInitializer
import app.home.SaveCounterManager
import app.watermark2.AppUtils
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.dcc.protect.EntryPoint
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PopupType
import tasks.SubmenuActions

/**
 * The companion init calls EntryPoint.stub(30) at class initialization; its stand-in registers
 * nothing, and the bodies below are the screen's own.
 */
class HomeComposeActivity : ActivityHost() {

    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    private val serviceProvider by lazy(KoinServiceProvider(this, 0))
    private val homeRepository by lazy(KoinServiceProvider(this, 1))
    /** The video enhancer's tasks (HomeTaskLauncher reopens a running one). */
    val premiumRepository by lazy { KoinServiceProvider(this, 2).invoke() as EnhanceTaskRepository }

    /** The video enhancer's task list shown on home. */
    val taskViewModel: app.enhance.task.EnhanceVideoViewModel by viewModel()

    private val dispatcher: Lazy<LimitedDealViewModel> = viewModel()
    override val viewModel: LimitedDealViewModel by dispatcher
    /**
     * Gets the same view model lazy that is stored in dispatcher.
     */
    private val controller = HomeNavigationHandler(this, dispatcher)
    private val helper = SubmenuActions(this)

    /** Whether the user is premium, read again on every resume. */
    val premiumState = mutableStateOf(false)

    /** Opens a queued limited deal on the premium screen while home is started. */
    override fun K() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.popupQueue.collect { queue ->
                    if (queue.popups.firstOrNull() is LimitedDealPopup) {
                        controller.openPremiumPlan(PopupType.LIMITED_DEAL)
                        viewModel.dismissPopup()
                    }
                }
            }
        }
    }

    /**
     * Handles the launching intent: the premium flag, a service to open, a deep link, and an
     * image shared to the app, which goes to the editor.
     */
    fun M(intent: Intent) {
        if (intent.getBooleanExtra("bundle_should_open_premium", false)) {
            intent.removeExtra("bundle_should_open_premium")
            controller.openPremiumPlan(PopupType.NORMAL)
        }
        intent.getStringExtra("open_service")?.let { service ->
            intent.removeExtra("open_service")
            controller.onServiceClick(service, null)
        }
        intent.getParcelableExtra<Uri>("bundle_uri")?.let { uri ->
            intent.removeExtra("bundle_uri")
            controller.openDeepLink(uri.toString())
        }
        lifecycleScope.launch { HandleIntentUri(intent, this@HomeComposeActivity).run() }
    }

    /** Reads the premium flag again, so the top bar follows a purchase made elsewhere. */
    fun N() {
        premiumState.value = AppUtils.isPremium()
    }

    /** Opens the picker on videos for the video enhancer. */
    fun O() {
        val config = AssetPickerConfig("enhance_video", AssetFilter.VIDEO, SelectionType.Single, false, false)
        startActivity(AssetPickerIntents.create(this, config, null))
    }

    fun openService(serviceId: String) {
        controller.onServiceClick(serviceId, null)
    }

    /** The premium entry: the plan with the deal while one is on (EditorActionInvoker kind 8). */
    fun openPremium() {
        EditorActionInvoker(8, controller, mutableStateOf(viewModel.uiState.value)).invoke()
    }

    /** Home's menu opens the settings screen (DeferredAction kind 3). */
    fun openSetting() {
        DeferredAction(3, controller)()
    }

    /** The deal's countdown reached zero: the deal button goes. */
    fun onLimitedDealEnded() {
        viewModel.endLimitedDeal()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        N()
        setContent { ComposeLambda.actionContent() }
        M(intent)
        // The daily free-save counter starts the day over once the network clock says a new day began.
        lifecycleScope.launch(Dispatchers.IO, block = SaveCounterInitializer(SaveCounterManager(get())))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        M(intent)
    }

    override fun onResume() {
        super.onResume()
        N()
    }

    companion object {
        init {
            // Would register native method bodies; the stand-in does nothing
            EntryPoint.stub(30)
        }
    }
}
