package ixvelio.app.remove.screen.templates.imagepicker

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.editor.core.ActivityHost
import extensions.repeatOnStarted
import extensions.setWatermarkDisabledByAds
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.Granted
import permission.Limited
import app.edit.upload.StoragePermissionHelper
import app.editor2.AssetProcessingViewModel
import picker.SharedViewModel

class TemplateImagePickerActivity : ActivityHost()
{
    override val viewModel: AssetProcessingViewModel by viewModel()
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

        setContent {
            TemplateImagePicker(
                viewModel = viewModel,
                viewModelShare = sharedViewModel,
            )
        }

        // Each navigation event starts an activity without finishing this one.
        repeatOnStarted(this) { viewModel.navigationEvents.collect { startActivity(it) } }

    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart, so it is reset every time the screen comes back to the foreground.
        setWatermarkDisabledByAds(false)

        // State is refreshed before it is read, so a change made while away is seen here.
        permissionHelper.refreshState()
        // Full and limited access both allow loading media. Any other state requests permission
        // and reloads once it is granted.
        if (permissionHelper.permissionState.value != Granted && permissionHelper.permissionState.value != Limited) {
            permissionHelper.requestPermissions({ viewModel.reload() }, true)
        } else {
            val pickerViewModel = viewModel
            pickerViewModel.viewModelScope.launch { pickerViewModel.loadMedia() }
        }
    }
}
