package ixvelio.app.remove.norvitra.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A passport/ID photo template: the printed size ([width] x [height] in [unit] at [dpi]), the
 * country it is for, the photo's background colour and the export size a free user gets
 * ([freeExportWidth] x [freeExportHeight] pixels). The field order is the parcel's order.
 */
@Parcelize
data class PassportTemplate(
    val id: Int = 0,
    val name: String? = null,
    val country: String? = null,
    val thumbnail: String? = null,
    val width: Float = 0f,
    val height: Float = 0f,
    val unit: String? = null,
    val backgroundColor: String? = null,
    val description: String? = null,
    val dpi: Int = 300,
    val freeExportWidth: Float = 0f,
    val freeExportHeight: Float = 0f,
    val paper: String? = null
) : Parcelable
