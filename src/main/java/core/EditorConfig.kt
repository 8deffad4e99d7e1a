package core

import ixvelio.app.remove.data.EditorConfig as LocalEditorConfig

/** The editors' picture limits. */
object EditorConfig {
    /** The largest side a preview picture is shown at. */
    fun maxImageSize(): Int = LocalEditorConfig.Default.maxBitmapDimension
}
