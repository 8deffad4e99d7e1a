package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tool of the layer adjust menu (its id is the adjustment's, as AdjustRenderer keys them): its
 * title and icon, its slider's range and step, its default and its current [value].
 */
class FilterItem(
    val id: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val minValue: Float = -100f,
    val maxValue: Float = 100f,
    val defaultValue: Float = 0f,
    val snapToStep: Float = 1f,
) {
    var value: Float = defaultValue
        private set

    fun update(value: Float) {
        this.value = value
    }
}
