/*
 * Hosts the editor's bottom menus, two horizontal tool lists plus template, text, filter, adjust,
 * sticker and assistant panels, and shows them by tab. Template, filter and sticker events are
 * forwarded to one EditorMenuCallback set through setCallbacks. The forwarding objects read
 * callbacks only when an event fires, so the host may be set after construction, and events before
 * that are dropped. Tool lists are fed through setAllTools and setPortraitTools, and limit and
 * selection state is pushed to both of their controllers alike.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import editor.EditorTab as MenuTab
import fv.LutSelectListener
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.stickers.StickerListener
import app.config.SnapService
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.databinding.EditorPreviewMenuToolsViewBinding
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.assistant.view.AssistantMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView

class EditorMenuView : FrameLayout {
    val menuBindings: EditorPreviewMenuToolsViewBinding

    /**
     * These getters read the binding on every access, so they work only after the constructor has
     * assigned menuBindings.
     */
    val menuTemplate: TemplateMenuView get() = menuBindings.menuTemplate
    val menuText: AddTextMenuView get() = menuBindings.menuAddText
    val menuFilter: LutFilterMenuView get() = menuBindings.menuFilter
    val menuAdjust: AdjustMenuView get() = menuBindings.menuAdjust
    val menuSticker: StickerMenuView get() = menuBindings.menuSticker
    val menuAssistant: AssistantMenuView
        get() =
            menuBindings.menuAssistant

    val toolsController = ServicesEpoxyController()
    private val portraitController = ServicesEpoxyController()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The two-argument inflate attaches the inflated layout to this view as parent, so no
        // separate addView follows.
        val binding =
            EditorPreviewMenuToolsViewBinding
                .inflate(LayoutInflater.from(context), this)

        menuBindings = binding

        binding.allTools.apply {
            // Each list gets its own controller and its own ServiceCallbackListener, built with
            // this view and a distinct second argument, 0 here and 1 for the portrait list.
            layoutManager = ScrollCenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            toolsController.callbacks = ServiceCallbackListener(this@EditorMenuView, 0)
            setController(toolsController)
        }
        binding.portraitTools.apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            portraitController.callbacks = ServiceCallbackListener(this@EditorMenuView, 1)
            this.setController(portraitController)
        }

        menuTemplate.setCallbacks(object : TemplateMenuCallbacks {
            override fun onTemplateSelected(pair: Pair<TemplateData, Int>) {
                callbacks?.onTemplateSelected(pair)
            }

            override fun onMoreClick() {
                callbacks?.onTemplateMoreClick()
            }
        })
        // A pick (or none) comes at the full intensity; the intensity slider changes it later.
        menuFilter.callbacks = object : LutSelectListener {
            override fun onLutSelected(item: LUTItem) {
                callbacks?.onFilterSelected(item, 100f)
            }

            override fun clearSelection() {
                callbacks?.onFilterSelected(null, 100f)
            }
        }
        menuSticker.setStickerListener(object : StickerListener {
            override fun onStickerSelected(bitmap: Bitmap) {
                callbacks?.onStickerSelected(bitmap)
            }
        })
    }

    /**
     * Property initializers run before this secondary constructor's body even though this one is
     * declared below it. The constructor's listeners read the field only later, when an event
     * fires.
     */
    private var callbacks: EditorMenuCallback? = null

    /** The menu's host as the tools lists' ServiceCallbackListener reads it. */
    val menuListener: EditorMenuCallback? get() = callbacks

    fun setCallbacks(callbacks: EditorMenuCallback) {
        this.callbacks = callbacks
    }

    fun setAllTools(services: List<SnapService>) {
        toolsController.services = services
    }

    fun setPortraitTools(services: List<SnapService>) {
        portraitController.services = services
    }

    /**
     * Each assignment makes its controller request a model rebuild, so both lists redraw their
     * limit badges.
     */
    fun setReachLimit(reachLimit: Boolean) {
        toolsController.reachLimit = reachLimit
        portraitController.reachLimit = reachLimit
    }

    fun setSelectedService(service: String?) {
        toolsController.selectedService = service
        portraitController.selectedService = service
    }

    fun setSelectedTab(tab: MenuTab) {
        // Each group's visibility is its own tab match, so at most one shows at a time, and a tab
        // matching none of these hides them all.
        menuBindings.allTools.isVisible = tab == MenuTab.TOOLS
        menuBindings.portraitTools.isVisible = tab == MenuTab.PORTRAIT
        menuTemplate.isVisible = tab == MenuTab.TEMPLATES
        menuFilter.isVisible = tab == MenuTab.FILTERS
        menuAdjust.isVisible = tab == MenuTab.ADJUST
        menuSticker.isVisible = tab == MenuTab.STICKERS
        menuText.isVisible = tab == MenuTab.TEXT
        menuAssistant.isVisible = tab == MenuTab.ASSISTANT
    }

    /**
     * Text events go straight to the given callbacks rather than through EditorMenuCallback.
     */
    fun setTextMenuCallbacks(callbacks: AddTextMenuCallbacks) {
        this.menuText.callbacks = callbacks
    }

}
