package ixvelio.app.remove.melvovan.screen.editor.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.viewmodel.ReplaceBackgroundBottomSheetFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.ResizeBackgroundGenerationBottomSheet
import android.graphics.Rect
import androidx.activity.result.contract.ActivityResultContracts
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import android.graphics.Bitmap
import app.config2.ApiClient
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.core.ActivityHost
import app.image.getImageSize
import app.layer.BackgroundBitmapCallback
import app.layer.ImageMenuItemView
import app.layer.MenuItemFactory
import app.layer.TextMenuItemView
import app.viewmodel.InsertLayerBottomSheetFragment
import coil.imageLoader
import coil.request.ImageRequest
import databinding.ActivityLayerEditorBinding
import editor.EditorViewModel
import editormenu.EditorMenuItem
import flows.collectWithLifecycle
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorTypeView
import extensions.copy
import app.remove.controller.LayerEditorAdjustListener
import editing.EditingMenu
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import preview.FilterPreviewView

/**
 * The layer editor: a template's layers (its background, pictures and texts) on a canvas of the
 * template's ratio, the main menu (insert, text, layers, resize, background, done) and the layers
 * list. An inserted picture (gallery, graphic or stock photo) becomes the top layer.
 */
class LayerEditorActivity : ActivityHost() {

    override val viewModel: EditorViewModel by viewModel()
    lateinit var binding: ActivityLayerEditorBinding

    /** The layer views on the canvas by layer id. */
    private val layerViews = mutableMapOf<Int, FilterPreviewView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLayerEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val template = requireNotNull(intent.getParcelableExtra<Template>(KEY_TEMPLATE)) { "No template" }
        // The canvas keeps the template's ratio, e.g. "1080:1350".
        (binding.layerLayout.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            "${template.aspectRatio.width}:${template.aspectRatio.height}"
        viewModel.loadTemplate(this, template)

        binding.ivBack.setOnClickListener { onClose() }
        binding.mainMenu.setInsertCallback { openInsertLayer() }
        binding.mainMenu.setLayerCallback { showLayerMenu(true) }
        binding.mainMenu.setReplaceBackgroundCallback { openBackgroundGeneration() }
        binding.mainMenu.setResizeCallback { openResize() }
        binding.mainMenu.setAddTextCallback {
            editingText = null
            AddTextDialogFragment().show(supportFragmentManager, null)
        }
        binding.mainMenu.setOnDoneCallback { onDone() }
        binding.layerMenu.setDoneClickListener { showLayerMenu(false) }
        binding.layerMenu.layerItemController.thumbnails = { id -> layerViews[id]?.captureBitmap(false) }
        binding.layerMenu.layerItemController.callback = { selectLayer(it) }
        binding.imageMenu.setCallback { item, event -> onImageMenuEvent(item, event) }
        binding.imageMenu.setDoneClickListener { showMenu(binding.mainMenu) }
        binding.shadowMenu.callback = { item, shadow -> viewModel.updateLayer(item.copy(shadow = shadow)) }
        binding.shadowMenu.setDoneClickListener { item -> selectLayer(currentLayer(item.layerId) ?: item) }
        binding.backgroundMenu.setDoneClickListener { showMenu(binding.mainMenu) }
        binding.backgroundMenu.callback = { item, id -> onBackgroundMenuAction(item, id) }
        binding.backgroundMenu.generateBackgroundCallback = { openBackgroundGeneration() }
        binding.backgroundMenu.replaceColorCallback = { item ->
            binding.backgroundMenu.selectedColor?.let { color -> viewModel.updateLayer(item.copy(color = color, uri = null)) }
        }
        binding.transformMenu.callback = { item ->
            // The sub-menu's rotation and flips on the layer's own place and size.
            val turned = binding.transformMenu.transformInfo
            currentLayer(item.layerId)?.let {
                viewModel.updateLayer(it.copy(transformInfo = it.transformInfo.copy(
                    rotation = turned.rotation, isFlippedHorizontal = turned.isFlippedHorizontal, isFlippedVertical = turned.isFlippedVertical,
                )))
            }
        }
        binding.transformMenu.setDoneClickListener { item -> selectLayer(currentLayer(item.layerId) ?: item) }
        binding.outlineMenu.callback = { item, outline -> currentLayer(item.layerId)?.let { viewModel.updateLayer(it.copy(outline = outline)) } }
        binding.outlineMenu.setDoneClickListener { item -> selectLayer(currentLayer(item.layerId) ?: item) }
        binding.adjustMenu.setAdjustListener(LayerEditorAdjustListener(this))
        binding.adjustMenu.setDoneClickListener { item -> selectLayer(currentLayer(item.layerId) ?: item) }
        binding.textMenu.setDoneClickListener { showMenu(binding.mainMenu) }
        binding.textMenu.callback = { item, id -> onTextMenuAction(item, id) }
        binding.textMenu.colorCallback = { item, color -> updateSelected(item.copy(textItem = item.textItem.copy(textColor = color))) }
        // A swiped picture or text layer of the layers list is removed (the background stays).
        binding.layerMenu.setSwipeLeftListener { position ->
            binding.layerMenu.layerItemController.items.getOrNull(position)
                ?.takeIf { it !is EditorMenuBackgroundItem }?.let { viewModel.removeLayer(it.layerId) } ?: binding.layerMenu.layerItemController.requestModelBuild()
        }
        supportFragmentManager.setFragmentResultListener("BACKGROUND_REQUEST_KEY", this) { _, result ->
            BundleCompat.getParcelable(result, "data", android.os.Parcelable::class.java)?.let { onReplaceBackground(it) }
        }

        supportFragmentManager.setFragmentResultListener("text_style", this) { _, result ->
            BundleCompat.getParcelable(result, "text_style", TextItem::class.java)?.let { onAddText(it) }
        }
        supportFragmentManager.setFragmentResultListener(INSERT_REQUEST_KEY, this) { _, result ->
            BundleCompat.getParcelable(result, "data", android.os.Parcelable::class.java)?.let { onInsertLayer(it) }
        }

        viewModel.layers.collectWithLifecycle(this) { showLayers(it) }
        viewModel.editCount.collectWithLifecycle(this) { binding.mainMenu.setEditCount(it) }
    }

    /** The canvas. */
    fun getPreviewView(): LayerLayout = binding.layerLayout

    /** Opens the insert-layer sheet for a new layer. */
    private fun openInsertLayer() {
        InsertLayerBottomSheetFragment().apply {
            arguments = bundleOf("KEY_NEW_LAYER" to true)
        }.show(supportFragmentManager, INSERT_REQUEST_KEY)
    }

    private fun showLayerMenu(visible: Boolean) {
        showMenu(if (visible) binding.layerMenu else binding.mainMenu)
    }

    /** Shows [menu] in place of the other menus. */
    private fun showMenu(menu: View) {
        listOf(binding.mainMenu, binding.layerMenu, binding.imageMenu, binding.shadowMenu, binding.backgroundMenu, binding.textMenu,
            binding.transformMenu, binding.outlineMenu, binding.adjustMenu).forEach { it.isVisible = it == menu }
    }

    private fun currentLayer(layerId: Int): EditorMenuItem? = viewModel.layers.value.firstOrNull { it.layerId == layerId }

    /** A layer picked on the canvas or in the layers list: its menu (an image layer's, for now). */
    private fun selectLayer(item: EditorMenuItem) {
        if (item is EditorMenuImageItem) {
            binding.imageMenu.setItem(item)
            showMenu(binding.imageMenu)
        } else if (item is EditorMenuBackgroundItem) {
            binding.backgroundMenu.setItem(item)
            showMenu(binding.backgroundMenu)
        } else if (item is EditorMenuTextItem) {
            binding.textMenu.setItem(item)
            showMenu(binding.textMenu)
        }
    }

    /** The text layer being edited in the add-text dialog, if any. */
    private var editingText: EditorMenuTextItem? = null

    /** [item] in place of its layer, and its menu showing it. */
    private fun updateSelected(item: EditorMenuTextItem) {
        viewModel.updateLayer(item)
        binding.textMenu.setItem(item)
    }

    /**
     * The text layer menu's actions by the tapped view: its text and style (the add-text dialog on
     * the layer's text), alignment, shadow, lock, copy and removal.
     */
    private fun onTextMenuAction(item: EditorMenuTextItem, id: Int) {
        when (id) {
            R.id.option_edit_text, R.id.option_style -> {
                editingText = item
                AddTextDialogFragment().apply { arguments = bundleOf("text_style" to item.textItem) }.show(supportFragmentManager, null)
            }
            R.id.option_alignment -> {
                val gravity = when (item.textItem.gravity and android.view.Gravity.HORIZONTAL_GRAVITY_MASK) {
                    android.view.Gravity.LEFT -> android.view.Gravity.CENTER
                    android.view.Gravity.CENTER_HORIZONTAL -> android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL
                    else -> android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                }
                updateSelected(item.copy(textItem = item.textItem.copy(gravity = gravity)))
            }
            R.id.btn_shadow -> {
                binding.shadowMenu.setItem(item)
                showMenu(binding.shadowMenu)
            }
            R.id.btn_outline -> {
                binding.outlineMenu.setItem(item)
                showMenu(binding.outlineMenu)
            }
            R.id.option_adjust -> openAdjust(item)
            R.id.option_transform -> openTransform(item)
            R.id.option_lock, R.id.btn_unlock -> updateSelected(item.copy(isLocked = !item.isLocked))
            R.id.option_duplicate -> viewModel.addLayer(item.copy(layerId = View.generateViewId()))
            R.id.option_delete -> {
                viewModel.removeLayer(item.layerId)
                showMenu(binding.mainMenu)
            }
        }
    }

    /** The background menu's actions by the tapped view: replace its picture (the replace-background sheet), lock. */
    private fun onBackgroundMenuAction(item: EditorMenuBackgroundItem, id: Int) {
        when (id) {
            R.id.btn_replace -> ReplaceBackgroundBottomSheetFragment().show(supportFragmentManager, "ReplaceBackgroundBottomSheetFragment")
            R.id.option_lock, R.id.btn_unlock -> {
                val updated = item.copy(isLocked = !item.isLocked)
                viewModel.updateLayer(updated)
                binding.backgroundMenu.setItem(updated)
            }
        }
    }

    /** The replace-background sheet's pick (a device picture or a stock photo) as the background's picture. */
    private fun onReplaceBackground(data: android.os.Parcelable) {
        val background = viewModel.layers.value.filterIsInstance<EditorMenuBackgroundItem>().firstOrNull() ?: return
        val uri = when (data) {
            is Uri -> data
            is StockPhotoItem -> data.url?.let(Uri::parse)
            else -> null
        } ?: return
        viewModel.updateLayer(background.copy(uri = uri, generationStyleId = null))
        showMenu(binding.mainMenu)
    }

    /** The transform sub-menu on [item], from its rotation and flips. */
    private fun openTransform(item: EditorMenuItem) {
        binding.transformMenu.transformInfo = item.transformInfo.copy()
        binding.transformMenu.setItem(item)
        showMenu(binding.transformMenu)
    }

    /** The adjust sub-menu on [item], from its adjustments. */
    private fun openAdjust(item: EditorMenuItem) {
        binding.adjustMenu.setItem(item)
        showMenu(binding.adjustMenu)
    }

    /**
     * The layer [layerId] with the adjust sub-menu's values as its adjustments ([editingMenu] is the
     * sub-menu they come from); its view shows them.
     */
    fun updateLayer(layerId: Int, newAdjusts: List<LayerAdjust>, editingMenu: EditingMenu) {
        currentLayer(layerId)?.let { viewModel.updateLayer(it.copy(adjusts = newAdjusts)) }
    }

    /** The image layer menu's actions on [item]: its shadow, outline, adjustments and transform (their sub-menus), lock, copy and removal. */
    private fun onImageMenuEvent(item: EditorMenuImageItem, event: EditorTypeView.Event.Editor) {
        when (event) {
            is EditorTypeView.Event.Editor.ToggleShadow -> {
                binding.shadowMenu.setItem(item)
                showMenu(binding.shadowMenu)
            }
            is EditorTypeView.Event.Editor.ToggleOutline -> {
                binding.outlineMenu.setItem(item)
                showMenu(binding.outlineMenu)
            }
            is EditorTypeView.Event.Editor.Adjust -> openAdjust(item)
            is EditorTypeView.Event.Editor.Transform -> openTransform(item)
            is EditorTypeView.Event.Editor.ToggleLock, EditorTypeView.Event.Editor.Unlock -> {
                val updated = item.copy(isLocked = !item.isLocked)
                viewModel.updateLayer(updated)
                binding.imageMenu.setItem(updated)
            }
            is EditorTypeView.Event.Editor.Duplicate -> viewModel.addLayer(item.copy(id = View.generateViewId()))
            is EditorTypeView.Event.Editor.Delete -> {
                viewModel.removeLayer(item.layerId)
                showMenu(binding.mainMenu)
            }
            else -> Unit
        }
    }

    /** A generated background chosen in background generation, with the template it was made for. */
    private val backgroundGenerationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<Template>(KEY_TEMPLATE)?.let { onGeneratedBackground(it) }
    }

    /**
     * Background: new backgrounds generated around the user's picture (the first replaced picture
     * layer, else the top picture), on a canvas of this template's ratio.
     */
    private fun openBackgroundGeneration() {
        val ratio = viewModel.template.value?.aspectRatio ?: return
        val pictures = viewModel.layers.value.filterIsInstance<EditorMenuImageItem>()
        val cutout = pictures.firstOrNull { it.wasReplaced } ?: pictures.firstOrNull() ?: return
        val (w, h) = getImageSize(this, cutout.uri) ?: return
        val size = Rect(0, 0, w, h)
        val data = RemovedImageData(cutout.uri, cutout.uri, cutout.uri, cutout.uri, cutout.uri, size, size, "")
        backgroundGenerationLauncher.launch(BackgroundGenerationActivity.newIntent(this, data, ratio))
    }

    /**
     * The generated background replaces the background layer, and the picture it was made around
     * moves where the generation drew it, over its drawing.
     */
    private fun onGeneratedBackground(generated: Template) {
        val ratio = viewModel.template.value?.aspectRatio ?: return
        val layers = viewModel.layers.value
        val old = layers.filterIsInstance<EditorMenuBackgroundItem>().firstOrNull() ?: return
        viewModel.updateLayer(MenuItemFactory.createBackgroundItem(generated.background ?: return, ratio, old.layerId, old.title))
        val placed = generated.nonNullConcepts.firstOrNull()?.let { MenuItemFactory.createConceptItem(it, ratio) } ?: return
        val pictures = layers.filterIsInstance<EditorMenuImageItem>()
        val cutout = pictures.firstOrNull { it.wasReplaced } ?: pictures.firstOrNull() ?: return
        viewModel.updateLayer(cutout.copy(transformInfo = placed.transformInfo))
    }

    /**
     * Resize: the canvas takes a ratio of the resize sheet (its layers keep their places as shares
     * of the canvas).
     */
    private fun openResize() {
        val template = viewModel.template.value ?: return
        ResizeBackgroundGenerationBottomSheet.show(template.aspectRatio, supportFragmentManager, this) { _, result ->
            BundleCompat.getParcelable(result, KEY_TEMPLATE, AspectRatio::class.java)?.let { ratio ->
                viewModel.template.value = template.copy(aspectRatio = ratio)
                (binding.layerLayout.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${ratio.width}:${ratio.height}"
                binding.layerLayout.requestLayout()
            }
        }
    }

    /** The add-text dialog's text as a new text layer on top. */
    private fun onAddText(textItem: TextItem) {
        editingText?.let { edited ->
            editingText = null
            return updateSelected(edited.copy(textItem = textItem))
        }
        val ratio = viewModel.template.value?.aspectRatio ?: return
        viewModel.addLayer(MenuItemFactory.createTextItem(this, textItem, ratio, View.generateViewId()))
    }

    /**
     * Done: the layers drawn into one picture of the template's size. A screen that waits for it
     * (the editor) gets it as "uri"; otherwise it is saved to the gallery.
     */
    private fun onDone() {
        val ratio = viewModel.template.value?.aspectRatio ?: return
        lifecycleScope.launch {
            val bitmap = binding.layerLayout.renderAllLayers(ratio)
            if (callingActivity != null) {
                val uri = viewModel.getBitmapHandler().compressToUri(bitmap, null, Bitmap.CompressFormat.PNG) ?: return@launch
                setResult(RESULT_OK, Intent().putExtra("uri", uri).setData(uri))
            } else {
                withContext(Dispatchers.IO) { ApiClient.saveBitmap(this@LayerEditorActivity, bitmap, null, Bitmap.CompressFormat.PNG, false) }
            }
            finish()
        }
    }

    /** The sheet's pick as a layer of the template's canvas: a stock photo, graphic or picture. */
    private fun onInsertLayer(data: android.os.Parcelable) {
        val ratio = viewModel.template.value?.aspectRatio ?: return
        val id = View.generateViewId()
        val item = when (data) {
            is StockPhotoItem -> MenuItemFactory.createStockPhotoItem(data, ratio, id)
            is ImageGraphicShape -> MenuItemFactory.createGraphicItem(data, ratio, id)
            is Uri -> {
                // A picture of the device: half the canvas wide, its own ratio kept.
                val (w, h) = getImageSize(this, data) ?: return
                val width = ratio.width / 2
                EditorMenuImageItem(
                    data, data.lastPathSegment.orEmpty(), id,
                    LayerTransformInfo(imageWidth = width, imageHeight = h * width / w, aspectWidth = ratio.width, aspectHeight = ratio.height)
                )
            }
            else -> null
        } ?: return
        viewModel.addLayer(item)
    }

    /**
     * Shows the layers on the canvas (the background below, then the others bottom to top) and in
     * the layers list. Layer views are made once per layer id.
     */
    private fun showLayers(layers: List<EditorMenuItem>) {
        val canvas = binding.layerLayout
        layers.filterIsInstance<EditorMenuBackgroundItem>().firstOrNull()?.let { background ->
            val view = canvas.getBackgroundView()
            if (view.item != background) {
                view.setItem(background)
                background.uri?.let {
                    imageLoader.enqueue(ImageRequest.Builder(this).data(it).allowHardware(false).target(BackgroundBitmapCallback(view)).build())
                } ?: view.setImageBitmap(null)
            }
        }
        layers.filter { it !is EditorMenuBackgroundItem }.asReversed().forEach { item ->
            val view = layerViews.getOrPut(item.layerId) {
                val created = if (item is EditorMenuTextItem) TextMenuItemView(this) else ImageMenuItemView(this)
                canvas.addView(created)
                created.setOnClickListener { currentLayer(item.layerId)?.let { selectLayer(it) } }
                created
            }
            if (view.menuItem != item) view.setItem(item)
        }
        // Views of layers that are gone leave the canvas.
        val ids = layers.map { it.layerId }.toSet()
        layerViews.keys.filter { it !in ids }.forEach { canvas.removeView(layerViews.remove(it)) }
        binding.layerMenu.layerItemController.setItems(layers)
    }

    companion object {
        private const val KEY_TEMPLATE = "data"
        private const val INSERT_REQUEST_KEY = "InsertNewLayerBottomSheetFragment"

        /** Opens the layer editor on [template]. */
        fun newIntent(context: Context, template: Template, isFavorite: Boolean, isUpload: Boolean): Intent =
            Intent(context, LayerEditorActivity::class.java)
                .putExtra(KEY_TEMPLATE, template)
                .putExtra("is_favorite", isFavorite)
                .putExtra("is_upload", isUpload)
    }
}
