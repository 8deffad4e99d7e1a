/*
 * Holds a text style that can be passed in a Parcel, with @Parcelize generating the parcel code;
 * the nullable fields may be left unset.
 */
package ixvelio.app.remove.customview.layer.editor

import android.os.Parcelable
import com.mbridge.msdk.thrid.okhttp.internal.SB.jvim
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextStyleBuilder(
    val id: String,
    val textSize: Float,
    val textColor: Int,
    val gravity: Int?,
    val backgroundColor: Int?,
    val textAppearance: Int?,
    val typeface: Int?,
    val paintFlag: Int?,
) : Parcelable {

    /**
     * Follows the shape of the generated data-class string, except that the text between id and
     * textSize comes from the imported constant jvim.worqJYWzIcMh.
     */
    override fun toString(): String =
        "TextStyleBuilder(id=" + id + jvim.worqJYWzIcMh + textSize + ", textColor=" + textColor +
            ", gravity=" + gravity + ", backgroundColor=" + backgroundColor + ", textAppearance=" +
            textAppearance + ", typeface=" + typeface + ", paintFlag=" + paintFlag + ")"
}
