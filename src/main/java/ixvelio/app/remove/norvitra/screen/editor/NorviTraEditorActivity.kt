package ixvelio.app.remove.norvitra.screen.editor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.editor.core.ActivityHost
import app.listeners.CallbackDispatcher
import app.passport.PassportDialogFragment
import coil.load
import extensions.setOnClick
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import norvitra.editor.EditorLazyProvider
import norvitra.editor.NorviTraEditorState
import norvitra.editor.NorviTraViewModel
import norvitra.editor.loadClothBitmapCoroutine
import norvitra.editor.premiumPurchaseCoroutine
import norvitra.editor.refreshTemplatesCoroutine
import norvitra.editor.savePassportCoroutine
import saving.SaveOption
import utils.launchInActivityScope

/**
 * The passport photo's editor (opened by the passport home on a cut-out, the intent's data, for
 * the template "KEY_TEMPLATE"): an outfit and a background over the person, shown at the
 * template's size; Adjust opens the preview on the cut-out, whose result comes back as the new
 * cut-out; Save opens the save options (PassportDialogFragment), whose choice makes the photo.
 */
class NorviTraEditorActivity : ActivityHost() {

    /** Koin's editor view model (EditorLazyProvider kind 1). */
    override val viewModel: NorviTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        EditorLazyProvider(this, 1).invoke() as NorviTraViewModel
    }

    val binding: NorviTraEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        NorviTraEditorBinding.inflate(layoutInflater)
    }

    val passportTemplate: PassportTemplate by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<PassportTemplate>("KEY_TEMPLATE")!!
    }

    /** The outfit, the background and where the layers sit. */
    var editorState = NorviTraEditorState(null, null, NorviTraLayerTransformInfo(), NorviTraLayerTransformInfo())

    private val clothController = ClothController()
    private val backgroundController = ClothController()

    private val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let {
            intent.data = it
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.photoContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "${passportTemplate.width}:${passportTemplate.height}"
        }
        clothController.callback = { item, _ -> onClothSelected(item) }
        backgroundController.callback = { item, _ -> onBackgroundSelected(item) }
        binding.clothList.setController(clothController)
        binding.backgroundList.setController(backgroundController)
        binding.backButton.setOnClick { finish() }
        binding.previewButton.setOnClick { openPreview() }
        binding.saveButton.setOnClick { openSaveOptions() }
        supportFragmentManager.setFragmentResultListener("save_option", this, CallbackDispatcher({ option: SaveOption -> onSaveOption(option) }, 23))
        launchInActivityScope { viewModel.clothes.collect { clothController.items = it } }
        launchInActivityScope { viewModel.backgrounds.collect { backgroundController.items = it } }
        launchInActivityScope {
            viewModel.previews.collect { previews -> previews.firstOrNull()?.internalUri?.let { binding.photo.load(it) } }
        }
        refresh()
    }

    /** An outfit (the none row: no outfit): its picture is loaded, then the photo made again. */
    fun onClothSelected(item: ClothItem) {
        val cloth = item.takeIf { it != ClothItem.NONE && it != editorState.cloth }
        editorState = editorState.copy(cloth = cloth)
        lifecycleScope.launch {
            viewModel.loadClothBitmapCoroutine(cloth)
            refresh()
        }
    }

    /** A background (the none row: the template's plain colour). */
    fun onBackgroundSelected(item: ClothItem) {
        editorState = editorState.withBackground(item.takeIf { it != ClothItem.NONE && it != editorState.background })
        refresh()
    }

    /** The preview on the cut-out, with the adjust tools. */
    private fun openPreview() {
        val cutOut = intent.data ?: return
        @Suppress("DEPRECATION")
        val removed = intent.getParcelableExtra<NorviTraRemovedImageData>("KEY_REMOVE_DATA")
        previewLauncher.launch(
            Intent(this, NorviTraEditorPreviewActivity::class.java)
                .putExtra("KEY_TEMPLATE", passportTemplate)
                .putExtra("KEY_REMOVE_DATA", NorviTraRemovedImageData(removed?.originalUri ?: cutOut, cutOut))
        )
    }

    /** The save options for the template, beside the photos made so far. */
    private fun openSaveOptions() {
        val demo = viewModel.previews.value.toTypedArray()
        PassportDialogFragment().apply { arguments = bundleOf("template" to passportTemplate, "demo" to demo) }
            .show(supportFragmentManager, "save_option")
    }

    /** The chosen option (CallbackDispatcher kind 23): free makes the photo; pro starts the plan's purchase. */
    private fun onSaveOption(option: SaveOption) {
        lifecycleScope.launch {
            when (option) {
                SaveOption.FREE -> savePassportCoroutine()
                SaveOption.PRO -> viewModel.premiumPurchaseCoroutine(this@NorviTraEditorActivity) {}
            }
        }
    }

    /** The photo at the template's size with the current choices (the previews). */
    private fun refresh() {
        val state = editorState
        val cutOut: Uri? = intent.data
        lifecycleScope.launch { withContext(Dispatchers.IO) { viewModel.refreshTemplatesCoroutine(passportTemplate, cutOut, state) } }
    }
}
