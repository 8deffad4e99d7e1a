package option

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import filter.AdjustFilter

/**
 * One adjustment of an adjust menu: its id, filter, title and icon, its range and default, and
 * its current [value] (which starts at the default).
 */
open class BlurOption(
    val id: String,
    val filter: AdjustFilter,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val valueFrom: Float,
    val valueTo: Float,
    val defaultValue: Float,
) {
    var value: Float = defaultValue

    fun updateValue(value: Float) {
        this.value = value
    }
}
