package ixvelio.app.remove.screen.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor.core.ActivityHost as BaseActivity
import app.fenraro.CollageActionListener
import insets.Flows
import ixvelio.app.remove.databinding.ActivityCropBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
                launch { viewModel.cropState.collect(::updateCropState) }
                // The picture, once the router's file is read (Uri.EMPTY before).
                viewModel.uriFlow.collect { if (it != Uri.EMPTY) binding.cropImageView.setImageUriAsync(it) }
            }
        }
    }

    /** The menu, the picture's turn and mirror and the frame's ratio follow the state (StateBindingDispatcher kind 22). */
    fun updateCropState(state: CropState) {
        Flows.applyBottomInset(binding.contentView, 0.0f)
        binding.cropMenu.setCropOptions(state.options)
        val selectedCrop = state.selectedCrop
        binding.cropMenu.setSelectedCrop(selectedCrop)
        val cropImageView = binding.cropImageView
        // Turned by the difference from the view's angle, so the same state again turns nothing.
        cropImageView.rotateImage(state.rotation - cropImageView.rotatedDegrees)
        if (state.isFlipped != cropImageView.isFlippedHorizontally) {
            cropImageView.flipImageHorizontally()
        }
        when (selectedCrop) {
            ResetCropItem -> {
                cropImageView.resetCropRect()
                cropImageView.wholeImageRect?.let { cropImageView.setAspectRatio(it.width(), it.height()) }
            }
            FreeCropItem -> cropImageView.setFixedAspectRatio(false)
            SquareCropItem -> cropImageView.setAspectRatio(1, 1)
            PortraitCropItem -> cropImageView.setAspectRatio(4, 5)
            StoryCropItem -> cropImageView.setAspectRatio(9, 16)
            is CustomRatioCropItem -> cropImageView.setAspectRatio(selectedCrop.ratioX, selectedCrop.ratioY)
            // Rotate and flip keep the frame's ratio.
            RotateCropItem, FlipCropItem -> Unit
        }
        binding.topAppBar.setUndoButtonEnabled(state.canUndo)
        binding.topAppBar.setRedoButtonEnabled(state.canRedo)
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
