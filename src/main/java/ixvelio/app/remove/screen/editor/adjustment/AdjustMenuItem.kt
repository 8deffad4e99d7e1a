/*
 * Adjustment menu entry that hands everything to BlurOption, with a default range of -100 to 100
 * and a default value of 0.
 */
package ixvelio.app.remove.screen.editor.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import filter.AdjustFilter
import option.BlurOption

class AdjustMenuItem(
    id: String,
    filter: AdjustFilter,
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    valueFrom: Float = -100f,
    valueTo: Float = 100f,
    defaultValue: Float = 0f
) : BlurOption(
    id,
    filter,
    titleRes,
    iconRes,
    valueFrom,
    valueTo,
    defaultValue
)
