package ixvelio.app.remove.network.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A LUT colour filter as cached in the LUTItem table. */
@Entity
data class LUTItem(
    @PrimaryKey val id: String,
    val category: String,
    @ColumnInfo(name = "lut_url") val lutUrl: String,
    val name: String,
    val premium: Boolean,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String,
) {
    /** Whether the filter's strength can be set (a filter with a LUT, not a divider). */
    fun canAdjust(): Boolean = lutUrl.isNotEmpty()
}
