package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * The editor's largest bitmap side (the "LOCAL_EDITOR" config).
 */
data class EditorConfig(
    @SerializedName("max_bitmap_dimension") val maxBitmapDimension: Int = 3000
) {
    companion object {
        @JvmField
        val Default = EditorConfig()
    }
}
