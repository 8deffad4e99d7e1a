package ixvelio.app.remove.screen.picker.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.gallery.MediaAsset
import app.editor.core.ActivityHost
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.ApiClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.edit.upload.FullAccess
import app.edit.upload.NetworkConfig
import app.edit.upload.PhotoSelectionGuideSheet
import app.edit.upload.LimitedAccess
import app.edit.upload.StoragePermissionHelper
import app.asset.thumbnail.AssetPickerContent
import app.asset.thumbnail.AssetPickerViewModel
import app.asset.thumbnail.PhotoGuideDisplayer
import app.asset.thumbnail.PickerFlowCollector
import app.asset.thumbnail.PickerResultHandler
import app.asset.thumbnail.PickerSetup
import picker.ViewState
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.picker.data.SelectionType
import serialization.tree.DeferredAction
import ui.loader.ConsentStore
import utils.launchInActivityScope
import utils.setResumeEnabled

class AssetPickerActivity : ActivityHost() {
    /**
     * The view model is built from this activity's intent extras.
     */
    override val viewModel: AssetPickerViewModel by viewModel { parametersOf(intent.extras) }

    /**
     * Registered as a property initializer so it is in place before the activity starts, as
     * registerForActivityResult requires. On return, the permission status is checked again.
     */
    /** The template path's background removal (DetectAndRemoveBackgroundActivity) and the editor it then opens. */
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultHandler(this, 0))

    /** The camera app (DeferredAction kind 18); its picture goes to PickerResultHandler's camera path. */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultHandler(this, 1))

    val consentStore: ConsentStore by inject()

    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissionState.refreshState()
        }

    private val guideDialog by lazy {
        PhotoGuideDisplayer(this)
    }

    private val apiClient: ApiClient by inject()

    /**
     * This is lazy so limitedAccessLauncher, declared below, is already assigned on first use. An
     * eager initializer would receive it unset.
     */
    val permissionState by lazy {
        StoragePermissionHelper(this)
    }

    private val limitedAccessLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissionState.refreshState()
        }

    /** Hands the prepared picture to its tool's screen (PickerSetup kind 1: PickedImageRouter). */
    val routerLazy = lazy(PickerSetup(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The content (AssetPickerContent): the permission helper and the image loader provided,
        // the app's theme, and the picker screen with this activity's actions.
        @Suppress("UNCHECKED_CAST")
        setContent(content = AssetPickerContent(this, 2) as @Composable () -> Unit)
        launchInActivityScope {

            // Sensor rotation is allowed only in the CAPTURE state. Every other state forces
            // portrait.
            viewModel.uiState.collectLatest { uiState ->
                requestedOrientation = if (uiState.currentState == ViewState.CAPTURE) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

        }
        // Each state of the picked picture goes to the router: loading, then its tool's screen.
        launchInActivityScope(PickerFlowCollector(this))
        lifecycleScope.launch {
            // The guide (PhotoGuideDisplayer: once per AI-portrait tool) shows while
            // isShowGuideDialog is set and closes when it is cleared.
            viewModel.isShowGuideDialog.collect {
                if (it) {
                    guideDialog(this)
                } else {
                    (supportFragmentManager.fragments.firstOrNull { f -> f is PhotoSelectionGuideSheet } as? PhotoSelectionGuideSheet)?.dismiss()
                }
            }
        }
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())
    }

    /**
     * This runs on every return to the foreground, including coming back from app settings, so
     * assets reload each time.
     */
    override fun onStart() {
        super.onStart()
        setResumeEnabled(false)
        permissionState.refreshState()
        // Limited access counts as enough to load. Any other status asks first, and loading
        // happens in the request callback.
        if (permissionState.permissionState.value != FullAccess && permissionState.permissionState.value != LimitedAccess) {
            permissionState.requestPermissions({
                viewModel.loadAssets()
            }, true)
        } else {
            viewModel.loadAssets()
        }
    }

    override fun onBackPressed() {
        Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", Bundle())
        super.onBackPressed()
    }

    /** The multi-pick's create button: the picked photos open in the collage. */
    fun onCreateClick() {
        val uris = ArrayList(viewModel.selectedAssets.value.map { it.uri })
        startActivity(Intent(this, MineBexActivity::class.java).putParcelableArrayListExtra("uris", uris))
    }

    fun handleAssetSelection(selectedAsset: MediaAsset) {
        val config = viewModel.uiState.value.config
        // The caller gets the chosen uri with RESULT_OK, and the picker closes without any further
        // handling.
        if (config.returnResultAndFinish) {
            val uri = selectedAsset.uri
            val intent = Intent().apply {
                data = uri
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            if (config.selectionType == SelectionType.Single) {
                // A single pick hides the guide, shows the ad, and passes the service, uri and a
                // new output file on.
                isSampleImage = selectedAsset.isSample
                viewModel.isShowGuideDialog.update { false }
                adController.show(this) {}
                // No output file is passed, so the picture is scaled to its tool's own limit
                // (EditUploadManager.dimensionFor) rather than the editor's.
                viewModel.writeImage(config.service, selectedAsset.uri, null)
            } else if(config.selectionType is SelectionType.Multiple) {
                // Add the asset unless the selection limit has been reached
                val pickerViewModel = viewModel
                // The limit is read from the view model's own config, not from the ui state config
                // checked above.
                val selectionType = pickerViewModel.config.selectionType
                if (selectionType is SelectionType.Multiple) {
                    val selectedAssets = pickerViewModel.selectedAssets
                    // Once the count equals limit, further taps are ignored. For example, with
                    // limit 3 and 3 picked, nothing is added.
                    if (selectedAssets.value.size != selectionType.limit) {
                        val assets = selectedAssets.value.toMutableList()
                        assets.add(selectedAsset)
                        // The flow gets a new list instance, so the change is emitted.
                        selectedAssets.update { assets }
                    }
                }
            }
        }
    }

}
