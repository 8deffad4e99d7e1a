package ixvelio.app.remove.screen.profilephoto

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.editor.core.BaseEditorActivity
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.ProfilePhotoConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uievent.UiEvent
import utils.launchInActivityScope

/**
 * Passport / profile photo maker (started by the picker for "passport_maker"): the server finds the
 * face and cuts the person out of the picked picture; the user picks the document size and the
 * background colour; done makes the photo at the document's size (PassportPhotoViewModel.save)
 * and returns it.
 */
class ProfilePhotoActivity : BaseEditorActivity() {

    val binding: ProfilePhotoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotoBinding.inflate(layoutInflater)
    }

    /** Koin's view model of this screen (oo.j kind 16). */
    override val viewModel: PassportPhotoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PassportPhotoViewModel>()
    }

    private val colorController by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotoControllerFactory(this, 0).invoke() as ProfilePhotoColorEpoxyController
    }
    private val ratioController by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotoControllerFactory(this, 1).invoke() as ProfilePhotoRatioEpoxyController
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    override fun getHideTarget(): View = binding.imageContainer
    override fun getBottomAnchor(): View = binding.bottomAnchor

    /** Done: the photo of the chosen size and colour. */
    override fun initUi() {
        val ratio = ratioController.selectedItem ?: return
        val color = colorController.selectedItem ?: return
        viewModel.save(SaveProfilePhotoParams(PassportLayout(ratio, color)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.home_all_tool_passport_maker)
        // The picker's router sends the picture as "uri"; from the editor it is the file its upload step wrote.
        viewModel.photoUri = intent.getParcelableExtra<Uri>("uri") ?: viewModel.imageTools.originalFile?.let { Uri.fromFile(it) }
        binding.colorList.setController(colorController)
        binding.ratioList.setController(ratioController)
        ratioController.items.firstOrNull()?.let(::onRatioSelected)
        launchInActivityScope {
            viewModel.cropStateFlow.collect { crop ->
                if (crop != null) binding.previewImage.load(Uri.fromFile(java.io.File(crop.uri.path!!)))
                binding.bottomBar.setButtonDoneEnabled(crop != null)
            }
        }
        launchInActivityScope {
            viewModel.loadingState.collect { loading ->
                if (loading) showLoading(getString(R.string.profile_photo_finding_face)) else hideLoading()
            }
        }
        launchInActivityScope {
            viewModel.resultState.collect { state -> state.uri?.let { returnResult(it, "passport_maker") } }
        }
        viewModel.load()
    }

    /** A document size: the preview takes its proportions. */
    fun onRatioSelected(ratio: ProfilePhotoConfig.ProfilePhotoRatio) {
        ratioController.selectedItem = ratio
        binding.cardPreview.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "${ratio.width}:${ratio.height}"
        }
    }

    /** A background colour: the preview shows it behind the person. */
    fun onColorSelected(color: String) {
        binding.cardPreview.setCardBackgroundColor(Color.parseColor(color))
    }

    /** No face found has its own message; other failures the usual one. */
    override fun onError(errorCode: Int, retryEvent: UiEvent?) {
        if (retryEvent !is CantDetectFaceErrorAction) return super.onError(errorCode, retryEvent)
        AlertDialog.Builder(this)
            .setMessage(R.string.profile_photo_no_face)
            .setNegativeButton(R.string.editor_error_close) { _, _ -> closeEditor() }
            .setPositiveButton(R.string.editor_error_retry) { _, _ -> onEvent(retryEvent) }
            .show()
    }

    /** The retry of a failed face search or cut-out. */
    override fun onEvent(event: UiEvent) {
        if (event is CantDetectFaceErrorAction || event is MakePassportErrorAction) viewModel.load()
    }
}
