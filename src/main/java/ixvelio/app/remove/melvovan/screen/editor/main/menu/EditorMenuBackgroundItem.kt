/*
 * Holds one background layer as a parcelable editor menu item, where the background is a colour
 * string or an image Uri. It also carries the layer's title, id, transform, lock, visibility,
 * shadow, outline and an optional generation style id. Its replacement and adjustment members are
 * fixed, so it is never replaceable, replaced or a sample, and it has no adjusts.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import android.os.Parcelable
import editormenu.EditorMenuItem
import kotlinx.parcelize.Parcelize
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/**
 * Parcelize builds the parcel code from the constructor properties only, so the getters below are
 * recomputed after unparcelling.
 */
@Parcelize
data class EditorMenuBackgroundItem(
    val color: String? = null,
    val uri: Uri? = null,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    val generationStyleId: String? = null,
) : EditorMenuItem, Parcelable {

    override val wasReplaced: Boolean
        get() = false

    override val adjusts: List<LayerAdjust>
        get() = emptyList()

    override val isReplaceable: Boolean
        get() = false

    /**
     * Always false here, because isReplaceable is always false.
     */
    override val isSample: Boolean
        get() = isReplaceable && !wasReplaced

}
