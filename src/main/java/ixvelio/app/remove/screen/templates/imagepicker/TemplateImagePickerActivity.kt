package ixvelio.app.remove.screen.templates.imagepicker

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import app.gallery.MediaAsset
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ui.loader.ConsentStore
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor.core.ActivityHost
import extensions.repeatOnStarted
import extensions.setWatermarkDisabledByAds
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import permission.Granted
import permission.Limited
import app.edit.upload.StoragePermissionHelper
import app.editor2.AssetProcessingViewModel
import app.editor2.ImagePickerCollector
import app.editor2.ImagePickerContentLambda
import app.editor2.ReadPermission
import app.editor2.ImagePickerViewModelProvider
import picker.SharedViewModel

class TemplateImagePickerActivity : ActivityHost()
{
    override val viewModel: AssetProcessingViewModel by lazy { ImagePickerViewModelProvider(this, 1)() as AssetProcessingViewModel }
    val permissionHelper: StoragePermissionHelper by lazy { StoragePermissionHelper(this) }

    private val sharedViewModel: SharedViewModel by inject()
    /**
     * The user may change access in settings, so state is re-read when that screen returns.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        permissionHelper.refreshState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))

        // The picker's screen under its locals and theme (ImagePickerContentLambda kind 2).
        setContent {
            ImagePickerContentLambda(this, 2).invoke(currentComposer, 0)
        }
        // Each access check of onStart leads on (ImagePickerCollector: PermissionCheckCoroutine).
        lifecycleScope.launch(block = ImagePickerCollector(this))

        // Each navigation event starts an activity without finishing this one.
        repeatOnStarted(this) { viewModel.navigationEvents.collect { startActivity(it) } }

    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart, so it is reset every time the screen comes back to the foreground.
        setWatermarkDisabledByAds(false)

        // State is refreshed before it is read, so a change made while away is seen here.
        permissionHelper.refreshState()
        // Full and limited access both allow loading media (ReadPermission). Any other state
        // requests permission and reloads once it is granted.
        val state = permissionHelper.permissionState.value
        viewModel.conceptsStateFlow.tryEmit(if (state == Granted || state == Limited) ReadPermission else null)
    }

    /** Access is there: the grid's photos load. */
    fun handleReadPermission() {
        val pickerViewModel = viewModel
        pickerViewModel.viewModelScope.launch { pickerViewModel.loadMedia() }
    }

    /** No access yet: it is asked for, and the photos load once it is given. */
    fun requestStoragePermission() {
        permissionHelper.requestPermissions({ viewModel.reload() }, true)
    }

    /** A photo taken with the camera (DeferredAction kind 5, into viewModel.outputFile) is picked for the template's next slot. */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = viewModel.outputFile
        if (result.resultCode == RESULT_OK && file != null) viewModel.addAsset(MediaAsset(System.currentTimeMillis(), Uri.fromFile(file)))
    }

    val consentStore: ConsentStore by lazy { ImagePickerViewModelProvider(this, 0)() as ConsentStore }

    /**
     * The filled template with its prepared pictures: back to the screen that waits for them
     * ("shouldReturnResult", the editor's template menu), or on to the editor with the templates
     * tool on the first picture.
     */
    fun onHandleImagesSuccess(template: Template, images: List<*>) {
        val removed = ArrayList(images.filterIsInstance<RemovedImageData>())
        if (intent.getBooleanExtra("shouldReturnResult", false)) {
            setResult(RESULT_OK, Intent().putExtra("template", template).putParcelableArrayListExtra("removed_image_data_list", removed))
            finish()
            return
        }
        val first = removed.firstOrNull() ?: return
        com.facebook.e_2.x(this, first.originUri, "templates", false, null, template, removed)
    }
}
