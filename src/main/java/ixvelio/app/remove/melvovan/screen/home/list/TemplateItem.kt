package ixvelio.app.remove.melvovan.screen.home.list

import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.Template
import kotlinx.parcelize.Parcelize

/** A template of the flat template list, tagged with its category's id and section. */
@Parcelize
data class TemplateItem(
    val categoryId: String?,
    val categoryName: String,
    val template: Template,
) : Parcelable {
    /** The category's id. */
    val category: String?
        get() = categoryId
}
