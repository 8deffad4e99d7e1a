package ixvelio.app.remove.screen.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor.StateBindingDispatcher
import app.editor.core.ActivityHost as BaseActivity
import app.fenraro.CollageActionListener
import insets.Flows
import ixvelio.app.remove.databinding.ActivityCropBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The crop tool that the editor's router opens on its picture: turn, mirror and a frame of a chosen
 * ratio, with undo and redo; save hands the cropped picture back to the editor.
 */
class CropActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCropBinding.inflate(layoutInflater) }

    override val viewModel: CropViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CropViewModel>() }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Flows.applyTopInset(binding.topAppBar)
        binding.cropMenu.controller.listener = CropListener { viewModel.selectCrop(it) }
        binding.topAppBar.onClicksListener = object : CollageActionListener {
            override fun onBackClick() = finish()

            override fun onUndoClick() = viewModel.undo()

            override fun onRedoClick() = viewModel.redo()

            override fun onSaveClick() = save()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The menu, the picture's turn and mirror and the frame's ratio follow the state (kind 22).
                launch { viewModel.cropState.collectLatest(StateBindingDispatcher(2, this@CropActivity, CropActivity::class.java, "updateCropState", "updateCropState(Lixvelio/app/remove/screen/crop/CropState;)V", 4, 22) as suspend (CropState) -> Unit) }
                // The picture, once the router's file is read (Uri.EMPTY before; kind 23).
                viewModel.uriFlow.filter { it != Uri.EMPTY }.collectLatest(StateBindingDispatcher(2, this@CropActivity, CropActivity::class.java, "setImageUri", "setImageUri(Landroid/net/Uri;)V", 4, 23) as suspend (Uri) -> Unit)
            }
        }
    }

    /** The framed part is written (CropBitmapToUriCoroutine) and goes back to the editor as the "crop" result. */
    fun save() {
        val bitmap = binding.cropImageView.getCroppedImage() ?: return
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val uri = withContext(Dispatchers.IO, CropBitmapToUriCoroutine(viewModel, bitmap, null) as suspend CoroutineScope.() -> Uri?)
                ?: return@launch
            setResult(RESULT_OK, Intent().putExtra("uri", uri).putExtra("service", "crop"))
            finish()
        }
    }
}
