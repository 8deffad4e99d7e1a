/*
 * Builds a new list of 22 tool entries on every call from fixed ids, icons, string resources,
 * sections and badges, reading no state, so the result never changes between calls. The enum
 * values are first held in short locals, the entries are then written slot by slot into an array,
 * and the array is returned as a list after a null check.
 */
package app.util2

import app.config.AdjustItem
import app.config.ServiceSection
import app.config.ServiceTag
import app.config.SnapService
import ixvelio.app.remove.R

/**
 * The app's tools, in the order home lists them. Moved out of AppUtils' companion (which the build
 * leaves out) so that home and the editor can list them; AppUtils.buildToolList calls this.
 */
object ToolList {
    /**
     * Static on the JVM, so Java code can call ToolList.buildToolList() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun buildToolList(): List<SnapService> {
        // Sections: the first three AI tools and enhance_video use TIER1, auto_light and assistant
        // use NONE, and every other entry uses TIER2.
        val tier1 = ServiceSection.TIER1
        val tier2 = ServiceSection.TIER2
        val noTier = ServiceSection.NONE
        // Badges: only remove_object is HOT, remove_background and anime are NEW, and all others
        // are NONE.
        val hot = ServiceTag.HOT
        val newBadge = ServiceTag.NEW
        val noBadge = ServiceTag.NONE
        // Media types for the long constructor form; only enhance_video passes VIDEO.
        val video = AdjustItem.VIDEO
        val photo = AdjustItem.PHOTO
        // The short form names the badge and AI flag; its media type stays PHOTO.
        // All 22 slots are filled, indices 0..21, so the list holds no null entries.
        val tools = arrayOfNulls<SnapService>(22)
        // Slots 0 to 9 pass true as the fifth argument and slots 10 to 21 pass false, so moving an
        // entry across that boundary changes that flag as well.
        tools[0] = SnapService("remove_object", R.drawable.ic_remove_object, R.string.home_subtitle_remove,
            R.string.banner_removal_title, true, tier1, true, true, tag = hot, isAiTool = true)
        tools[1] = SnapService("remove_background", R.drawable.ic_remove_bg,
            R.string.home_subtitle_remove_background, R.string.banner_remove_background_title, true, tier1, false,
            true, tag = newBadge, isAiTool = true)
        tools[2] = SnapService("enhance_image", R.drawable.ic_enhance_image, R.string.home_subtitle_enhance,
            R.string.banner_enhance_title, true, tier1, true, true, tag = noBadge, isAiTool = true)
        // In the long form the two nulls, the badge, the media type and the final flag are given
        // by position, so their order must match the constructor's.
        tools[3] = SnapService("enhance_video", R.drawable.ic_video_enhancer_black_32dp,
            R.string.video_enhancer_title, R.string.video_enhancer_home_title, true, tier1, true, false, null, null,
            noBadge, video, true)
        tools[4] = SnapService("anime", R.drawable.ic_ai_art, R.string.home_subtitle_anime,
            R.string.banner_anime_title, true, tier2, true, true, tag = newBadge, isAiTool = true)
        tools[5] = SnapService("restyle", R.drawable.ic_effect_tool, R.string.home_subtitle_restyle,
            R.string.banner_restyle_title, true, tier2, true, true, tag = noBadge, isAiTool = true)
        // From hair_ai on, every entry except blur_background passes the same string resource for
        // both texts.
        tools[6] = SnapService("hair_ai", R.drawable.ic_ai_hair_30dp, R.string.service_ai_hair_title,
            R.string.service_ai_hair_title, true, tier2, true, true, tag = noBadge, isAiTool = true)
        tools[7] = SnapService("sky_wizard", R.drawable.ic_sky, R.string.home_subtitle_sky_wizard,
            R.string.home_subtitle_sky_wizard, true, tier2, false, true, tag = noBadge, isAiTool = true)
        tools[8] = SnapService("passport_maker", R.drawable.ic_passport_maker,
            R.string.home_all_tool_passport_maker, R.string.home_all_tool_passport_maker, true, tier2, true, true,
            tag = noBadge, isAiTool = true)
        tools[9] = SnapService("restoration", R.drawable.ic_restoration, R.string.home_subtitle_restore,
            R.string.home_subtitle_restore, true, tier2, false, true, tag = noBadge, isAiTool = true)
        // remove_text and remove_wire are the last short-form entries; from filters on, each entry
        // gives all of its arguments by position.
        tools[10] = SnapService("remove_text", R.drawable.ic_remove_text, R.string.auto_ai_tab_text,
            R.string.auto_ai_tab_text, false, tier2, false, true, tag = noBadge, isAiTool = true)
        tools[11] = SnapService("remove_wire", R.drawable.ic_remove_line, R.string.auto_ai_tab_wire,
            R.string.auto_ai_tab_wire, false, tier2, false, true, tag = noBadge, isAiTool = true)
        tools[12] = SnapService("filters", R.drawable.ic_filter_30dp, R.string.editor_preview_tab_Filters,
            R.string.editor_preview_tab_Filters, false, tier2, false, true, null, null, noBadge, photo, false)
        tools[13] = SnapService("adjust", R.drawable.ic_editor_32, R.string.editor_tool_adjust,
            R.string.editor_tool_adjust, false, tier2, false, false, null, null, noBadge, photo, false)
        tools[14] = SnapService("stickers", R.drawable.ic_stickers, R.string.editor_tool_stickers,
            R.string.editor_tool_stickers, false, tier2, false, false, null, null, noBadge, photo, false)
        tools[15] = SnapService("add_text", R.drawable.ic_add_text, R.string.editor_tool_text, R.string.editor_tool_text,
            false, tier2, false, false, null, null, noBadge, photo, false)
        // Among the long-form photo entries, only ai_skin, blur_background and selective_edit end
        // with true.
        tools[16] = SnapService("ai_skin", R.drawable.tool_ai_skin, R.string.service_ai_skin_title,
            R.string.service_ai_skin_title, false, tier2, false, true, null, null, noBadge, photo, true)
        tools[17] = SnapService("photo_collage", R.drawable.tool_photo_collage, R.string.editor_tool_photo_collage,
            R.string.editor_tool_photo_collage, false, tier2, false, false, null, null, noBadge, photo, false)
        tools[18] = SnapService("auto_light", R.drawable.ic_auto_light_20dp, R.string.editor_enhance_subtitle_auto_light,
            R.string.editor_enhance_subtitle_auto_light, false, noTier, false, false, null, null, noBadge, photo, false)
        tools[19] = SnapService("assistant", R.drawable.ai_assistant, R.string.editor_preview_tab_assistant,
            R.string.editor_preview_tab_assistant, false, noTier, false, false, null, null, noBadge, photo, false)
        tools[20] = SnapService("blur_background", R.drawable.tool_blur_bg, R.string.blur_bg,
            R.string.blur_background_title, false, tier2, true, true, null, null, noBadge, photo, true)
        tools[21] = SnapService("selective_edit", R.drawable.tool_selective_edit, R.string.tool_selective_edit,
            R.string.tool_selective_edit, false, tier2, true, true, null, null, noBadge, photo, true)
        // requireNoNulls throws IllegalArgumentException if any slot is left unset, so enlarging
        // the array without adding an entry fails here instead of passing nulls on; asList wraps
        // the array without copying it.
        return tools.requireNoNulls().asList()
    }
}
