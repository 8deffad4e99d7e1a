package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import app.config2.RemoteConfigManager
import app.strings2.StringConstants
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/** The graphics' categories (ComponentFactory kind 16's): remote config's, else the bundled ones. */
object GraphicCategories {
    /** "KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY" of remote config; the bundled ones when it is missing or empty. */
    fun load(): List<ImageGraphicCategory> =
        RemoteConfigManager.readConfigObject("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY", Array<ImageGraphicCategory>::class.java)
            ?.toList()?.takeIf { it.isNotEmpty() } ?: bundled()

    fun bundled() =
                    // Bundled categories when the remote list is missing or empty
                    listOf(
                        ImageGraphicCategory("sharps", "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                        ImageGraphicCategory("tags", "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                        ImageGraphicCategory("stickers", "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                        ImageGraphicCategory("3d_objects", "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                        ImageGraphicCategory("accessories", "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                        ImageGraphicCategory("emojis", "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                        ImageGraphicCategory(StringConstants.SNAP_BG_GRAPHIC_CATEGORY_ARROWS, "graphics/arrows/arrow_16.png", "Arrows", 768, 768),
                    )
}
