/*
 * Describes one gallery item: its MediaStore id and content Uri, an optional name, date and
 * duration, a photo or video type, and whether it is a sample.
 */
package app.gallery

import android.net.Uri
import com.mbridge.msdk.dycreator.e.ApV.oNrpCgWzw

data class MediaAsset(
    val id: Long,
    val uri: Uri,
    val name: String? = null,
    val dateTaken: Long? = null,
    val duration: Long? = null,
    val type: AssetType = AssetType.PHOTO,
    val isSample: Boolean = false
) {
    /**
     * Labels the value "SnapAsset" and prints null fields as "null".
     */
    override fun toString(): String =
        StringBuilder("SnapAsset(id=").append(id).append(", uri=").append(uri).append(", name=")
            .append(name).append(", dateTaken=").append(dateTaken).append(", duration=").append(duration)
            .append(oNrpCgWzw.rPrTRGFa).append(type).append(", isSample=").append(isSample).append(")")
            .toString()
}
