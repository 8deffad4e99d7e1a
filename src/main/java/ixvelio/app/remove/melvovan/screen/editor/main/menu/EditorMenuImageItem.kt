package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import android.os.Parcelable
import editormenu.EditorMenuItem
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import kotlinx.parcelize.Parcelize

/**
 * An image layer: its picture ([uri]; [autoLightUri] once auto-light made one), name and id, its
 * place, look and state flags, the concept's own size and the canvas ratio.
 */
@Parcelize
data class EditorMenuImageItem(
    val uri: Uri,
    val name: String,
    val id: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val isReplaceable: Boolean = false,
    override val wasReplaced: Boolean = false,
    val isGraphic: Boolean = false,
    val color: String? = null,
    val isAutoLightOn: Boolean = false,
    val autoLightUri: Uri? = null,
    val isNotRemoveBg: Boolean = false,
    val conceptWidth: Int = 0,
    val conceptHeight: Int = 0,
    val aspectRatio: AspectRatio? = null,
    val isMasking: Boolean = false,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : EditorMenuItem, Parcelable {
    override val layerId: Int
        get() = id

    override val title: String
        get() = name

    /** A replaceable layer that still holds the template's picture. */
    override val isSample: Boolean
        get() = isReplaceable && !wasReplaced
}
