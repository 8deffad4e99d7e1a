/*
 * Gson maps one hairstyle entry, in which every field except the premium flag may come back null.
 */
package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName as b_2

data class AIHairStyle(
    @field:b_2(value = "name")
    val name: String?,
    @field:b_2(value = "style_id")
    val styleId: String?,
    @field:b_2(value = "thumbnail_url")
    val thumbnailUrl: String?,
    @field:b_2(value = "premium")
    val isPremium: Boolean,
    @field:b_2(value = "pro_preset_previews")
    val proPresetPreviews: List<ProPresetPreview>?
) {
    /**
     * True only for premium styles whose preview list is neither null nor empty.
     */
    fun isPresetPreviewAvailable()= isPremium && !proPresetPreviews.isNullOrEmpty()
}
