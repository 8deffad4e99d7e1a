package ixvelio.app.remove.screen.picker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How many assets one pick takes: one, or from [Multiple.crop] up to [Multiple.limit].
 */
sealed class SelectionType : Parcelable {
    @Parcelize
    data object Single : SelectionType()

    @Parcelize
    data class Multiple(val crop: Int, val limit: Int) : SelectionType()
}
