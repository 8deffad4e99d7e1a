/*
 * Inflates the editor's menu area into a host group. It binds the tool lists and the menu views
 * for each tool, so EditorMenuView can switch among them. A missing child fails at once, with the
 * id's resource name in the message.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.assistant.view.AssistantMenuView
import ixvelio.app.remove.screen.editor.customview.AddTextMenuView
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView

/** Views of R.layout.editor_preview_menu_tools_view that EditorMenuView binds. */
class EditorPreviewMenuToolsViewBinding(
    @JvmField val root: ViewGroup,
    @JvmField val allTools: EpoxyRecyclerView,
    @JvmField val menuAddText: AddTextMenuView,
    @JvmField val menuAdjust: AdjustMenuView,
    @JvmField val menuAssistant: AssistantMenuView,
    @JvmField val menuFilter: LutFilterMenuView,
    @JvmField val menuSticker: StickerMenuView,
    @JvmField val menuTemplate: TemplateMenuView,
    @JvmField val portraitTools: EpoxyRecyclerView,
) {
    companion object {
        /** Inflates the layout into [parent] (a FrameLayout) and binds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditorPreviewMenuToolsViewBinding {
            // The two-argument inflate attaches to parent, so parent becomes the binding's root.
            inflater.inflate(R.layout.editor_preview_menu_tools_view, parent)
            // ViewBindings.findChildViewById searches within parent's children, not parent itself,
            // and returns null when nothing matches. T is inferred from each constructor
            // parameter, so a view of the wrong class fails with a ClassCastException here.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            // parent is passed as root because the inflated views have no root of their own.
            return EditorPreviewMenuToolsViewBinding(
                parent,
                find(R.id.all_tools),
                find(R.id.menu_add_text),
                find(R.id.menu_adjust),
                find(R.id.menu_assistant),
                find(R.id.menu_filter),
                find(R.id.menu_sticker),
                find(R.id.menu_template),
                find(R.id.portrait_tools),
            )
        }
    }
}
