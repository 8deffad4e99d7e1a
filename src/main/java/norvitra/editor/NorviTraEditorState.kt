/*
 * Holds an immutable snapshot of the editor's chosen background and cloth, plus the transforms of
 * the profile and cloth layers. Each change produces a new copy.
 */
package norvitra.editor

import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import yp.LK.FcDCd

data class NorviTraEditorState(
    val background: ClothItem?,
    val cloth: ClothItem?,
    val profileTransformInfo: NorviTraLayerTransformInfo,
    val clothTransformInfo: NorviTraLayerTransformInfo,
) {
    /**
     * Returns a copy with only the background replaced. Passing null clears it.
     */
    fun withBackground(background: ClothItem?): NorviTraEditorState = copy(
        background = background,
    )

    override fun toString(): String =
        "NorviTraEditorState(background=" + background + FcDCd.ZUua + cloth +
            ", profileTransformInfo=" + profileTransformInfo +
            ", clothTransformInfo=" + clothTransformInfo + ")"
}
